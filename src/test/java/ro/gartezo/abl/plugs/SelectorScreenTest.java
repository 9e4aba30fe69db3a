/*
 * Robolectric tests for the selector screen. Its four ViewPagers choose poles, IP, current and
 * voltage, and together their current pages form the filter. The button shows how many products
 * match and opens the list with that filter and a title. removeCopy is shared with the other tests
 * so that every start is a first run that copies the catalogue again.
 */
package ro.gartezo.abl.plugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectorScreenTest {

    /**
     * This is where the app keeps its copy of the catalogue, inside the databases folder of its
     * own package.
     */
    static final String DB = "/data/data/ro.gartezo.abl.plugs/databases/ablindustrialplugsandsockets2.sqlite";

    /** Removes the copied catalogue, so that the next start is a first run. */
    static void removeCopy() {
        // SQLite can leave journal, WAL and shared-memory files next to the database; removing
        // them with it stops stale side files meeting a new copy. delete() returning false for a
        // missing file is ignored, so this also works when no copy exists.
        for (String end : new String[]{"", "-journal", "-wal", "-shm"}) {
            new File(DB + end).delete();
        }
    }

    private SelectorScreen selector;
    private Button button;

    @Before
    public void start() {
        // Each test begins with no copy, so building the selector performs the first-run copy.
        removeCopy();
        selector = Robolectric.buildActivity(SelectorScreen.class).setup().get();
        button = selector.findViewById(R.id.button1);
    }

    @Test
    public void firstRunCopiesTheCatalogueAndLaterStartsReuseIt() {
        // Deleting S42S35 from the copy and starting again drops the default count from 2 to 1,
        // which proves the second start read the edited copy instead of copying again.
        assertTrue(new File(DB).exists());
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
        copy.delete("ablplugs", "code=?", new String[]{"S42S35"});
        copy.close();

        SelectorScreen again = Robolectric.buildActivity(SelectorScreen.class).setup().get();
        assertEquals("1 items found", ((Button) again.findViewById(R.id.button1)).getText().toString());
    }

    @Test
    public void defaultSelectionCountsTheMatchingProducts() {
        // The default pages are 400V, 32A, IP44 or IP54 and 5 poles, as the filter in
        // buttonOpensTheListWithTheFilterAndTitle shows, and two products match them.
        assertEquals("2 items found", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void turningEachPagerRecounts() {
        // Turns add up: each one changes a single criterion and keeps the others, so the counts
        // below belong to the combined selection.
        turn(R.id.viewPageAndroid3, 0); // 16A
        assertEquals("1 items found", button.getText().toString());
        turn(R.id.viewPageAndroid, 1); // 3P
        assertEquals("Sorry! No such items found", button.getText().toString());
        // With nothing to show, the button is disabled so an empty list cannot be opened.
        assertFalse(button.isEnabled());
        turn(R.id.viewPageAndroid4, 4); // 230V
        assertEquals("1 items found", button.getText().toString());
        assertTrue(button.isEnabled());
        turn(R.id.viewPageAndroid2, 1); // IP67
        assertEquals("Sorry! No such items found", button.getText().toString());
    }

    @Test
    public void buttonOpensTheListWithTheFilterAndTitle() {
        button.performClick();

        Intent list = shadowOf(selector).getNextStartedActivity();
        assertEquals(ListaProduse.class.getName(), list.getComponent().getClassName());
        // The default IP page becomes two ip values joined by or, inside its own parentheses.
        assertEquals("(voltage='400') and (current='32') and (ip='44' or ip='54') and (poles='5')",
                list.getStringExtra("cale"));
        assertEquals(" 400V  32A  5P ", list.getStringExtra("titlu"));
    }

    @Test
    public void aboutItemOpensTheAboutScreen() {
        Activity about = openFromMenu(R.id.about_app, AboutApp.class);
        // The helper reads only the first text of the layout, so a change in the nesting of that
        // layout breaks these checks.
        assertTrue(text(about).contains("Version"));
    }

    @Test
    public void technologiesItemOpensTheTechnologiesScreen() {
        Activity technologies = openFromMenu(R.id.abl_technologies, ABLTechnologies.class);
        assertTrue(text(technologies).contains("IP67"));
    }

    @Test
    public void exitFinishesTheTask() {
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(selector).clickMenuItem(R.id.exit));
        assertTrue(selector.isFinishing());
    }

    @Test
    public void getitemCountsTheCatalogue() {
        // getitem is expected to report 10 for a freshly copied catalogue.
        assertEquals(10, new DataBaseHelper(RuntimeEnvironment.getApplication()).getitem());
    }

    private void turn(int pager, int page) {
        ((ViewPager) selector.findViewById(pager)).setCurrentItem(page);
    }

    private Activity openFromMenu(int item, Class<? extends Activity> screen) {
        shadowOf(selector).clickMenuItem(item);
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new screen is built from the started intent itself, so any extras it carries reach
        // the screen as they would on a device.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // This assumes the layout root is a ViewGroup whose first child is a TextView; otherwise
        // the casts throw.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
