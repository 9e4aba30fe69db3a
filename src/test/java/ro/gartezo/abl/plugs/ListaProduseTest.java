/*
 * Robolectric tests for the product list screen. Each test starts from a fresh copy of the
 * catalogue database and opens the list with a filter clause in the "cale" extra and a heading in
 * "titlu". The tests then check the rows, that the database is closed, that taps open
 * ProductDetail with a "code" extra, and the menu. checkMenu is static so that ProductDetailTest
 * can reuse it on the detail screen.
 */
package ro.gartezo.abl.plugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListaProduseTest {

    private ListaProduse list;
    private ListView rows;

    @Before
    public void start() throws Exception {
        // Deleting the copy first means createDataBase copies again, so edits made by another
        // test, such as the row SelectorScreenTest deletes, never reach these assertions.
        SelectorScreenTest.removeCopy();
        // The copy must exist before the activity is built, because the list is filled from it
        // during setup.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        // This is the same clause and title that SelectorScreen sends for its default pages, so
        // both tests expect the same two products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaProduse.class)
                .putExtra("cale", "(voltage='400') and (current='32') and (ip='44' or ip='54') and (poles='5')")
                .putExtra("titlu", " 400V  32A  5P ");
        // setup() runs create, start and resume, so the adapter is already filled when the test
        // body runs.
        list = Robolectric.buildActivity(ListaProduse.class, intent).setup().get();
        rows = list.findViewById(R.id.listaProduse);
    }

    @Test
    public void showsOneRowPerMatchingProduct() {
        assertEquals(" 400V  32A  5P ", ((TextView) list.findViewById(R.id.titluLista)).getText().toString());
        // The clause accepts IP44 or IP54, and the catalogue has one match of each: the IP44 row
        // comes first and the IP54 row second.
        assertEquals(2, rows.getAdapter().getCount());

        View row = row(0);
        assertEquals("IP44", text(row, R.id.ip));
        assertEquals("Straight plug", text(row, R.id.title2));
        assertEquals("Designation: 3P+N+E", text(row, R.id.designation));
        assertEquals("Frequency: 50-60 Hz", text(row, R.id.frequency));
        assertEquals("S42S35", text(row, R.id.codul));
        assertEquals("Plug 32A 5P 400V", text(row, R.id.titlu));
        ImageView picture = row.findViewById(R.id.list_image);
        // The drawable is checked by the resource it was created from, so a different picture with
        // the same size would still fail.
        assertEquals(R.drawable.a1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("IP54", text(row(1), R.id.ip));
    }

    @Test
    public void closesTheCatalogueOnceTheRowsAreRead() throws Exception {
        // The databases already open before this point, including any left by the instance built
        // in start(), are removed from the comparison, so only databases opened by the new
        // instance and still open count.
        List<SQLiteDatabase> before = openDatabases();
        Robolectric.buildActivity(ListaProduse.class, list.getIntent()).setup();

        List<SQLiteDatabase> leftOpen = openDatabases();
        leftOpen.removeAll(before);
        assertEquals(0, leftOpen.size());
    }

    @Test
    public void tappingARowOpensItsProduct() {
        // Position 1 is the second, IP54 row, whose code is SW5432.
        rows.performItemClick(row(1), 1, 1);

        assertEquals("SW5432", openedCode());
    }

    @Test
    public void tappingAPictureOpensItsProduct() {
        // The picture has its own click handling and must lead to the same product as a tap on the
        // row.
        row(1).findViewById(R.id.list_image).performClick();

        assertEquals("SW5432", openedCode());
    }

    @Test
    public void menuGoesBackOpensTheOtherScreensAndExits() {
        checkMenu(list);
    }

    /** The menu of the list and of the detail: Back, Technologies, About, Exit. */
    static void checkMenu(Activity screen) {
        // About and Technologies only start another screen, so the asserted value is just the
        // class of the started intent.
        shadowOf(screen).clickMenuItem(R.id.about_app);
        assertEquals(AboutApp.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.abl_technologies);
        assertEquals(ABLTechnologies.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(screen).clickMenuItem(R.id.mergiinapoi);
        assertTrue(screen.isFinishing());
        // Back has already set the finishing flag, so it is cleared here; without the reset the
        // Exit assertion would pass even if Exit did nothing.
        shadowOf(screen).resetIsFinishing();
        shadowOf(screen).clickMenuItem(R.id.exit);
        assertTrue(screen.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<SQLiteDatabase> openDatabases() throws Exception {
        // getActiveDatabases is a non-public static method, so it is reached by reflection and
        // invoked with a null receiver; it can list closed databases too, which is why isOpen
        // filters them.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        List<SQLiteDatabase> open = new ArrayList<>();
        for (SQLiteDatabase db : (List<SQLiteDatabase>) active.invoke(null)) {
            if (db.isOpen()) open.add(db);
        }
        return open;
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row on every call, so each row(i)
        // returns a freshly bound view.
        return rows.getAdapter().getView(position, null, rows);
    }

    private String openedCode() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap must be
        // followed by exactly one openedCode call.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        return detail.getStringExtra("code");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
