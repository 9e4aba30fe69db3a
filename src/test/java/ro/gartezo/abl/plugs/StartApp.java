/*
 * Imitates a launcher start. It asks the package manager which activity of this package handles
 * MAIN with the LAUNCHER category, starts it, then starts the activity that screen launched with
 * the same intent. Next it prints every non-empty text in the view tree and draws the window into
 * a PNG file. NATIVE graphics mode is what makes the drawing produce real pixels.
 */
package ro.gartezo.abl.plugs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher would (README: mvn -q test -Dtest=StartApp): the manifest's
 * launcher activity, then the activity that it starts, prints what that screen shows and saves it
 * as target/start.png. Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app, so launcher activities of other packages
        // cannot be chosen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when the manifest declares no launcher activity, and the
        // field access then fails with a NullPointerException.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo;
        Activity first = start(Class.forName(launcher.name), launch);
        Intent next = shadowOf(first).getNextStartedActivity();
        // This assumes the first screen started something during setup; if nothing was started,
        // next is null and the call fails.
        Activity screen = start(Class.forName(next.getComponent().getClassName()), next);

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // visible() in start() attaches and lays out the window, so the decor view has a real
        // size; createBitmap rejects a width or height of zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> activity, Intent intent) {
        return Robolectric.buildActivity((Class<Activity>) activity, intent).setup().visible().get();
    }

    private static void print(View view) {
        // Empty texts are skipped, and the texts are printed in depth-first order, parents before
        // their children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
