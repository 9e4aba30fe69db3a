/*
 * Robolectric tests for the product detail screen. The screen is opened with the "code" extra
 * S42S35 against a fresh copy of the catalogue. The tests compare every labelled text field and
 * both pictures, then reuse ListaProduseTest.checkMenu for the menu.
 */
package ro.gartezo.abl.plugs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private ProductDetail detail;

    @Before
    public void start() throws Exception {
        // The catalogue is recopied as in ListaProduseTest, so rows removed by other tests cannot
        // hide S42S35.
        SelectorScreenTest.removeCopy();
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class).putExtra("code", "S42S35");
        detail = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
    }

    @Test
    public void showsEveryFieldAndSkipsEmptyEntries() {
        assertEquals("Plug 32A 5P 400V", text(R.id.producttitle));
        assertEquals("Item no. : S42S35", text(R.id.productcode));
        assertEquals("No. of poles : 5", text(R.id.poles));
        // The expected strings keep the trailing spaces the screen adds after units, as in "32 A "
        // and "400 V~ ", so exact equality depends on them.
        assertEquals("Current : 32 A ", text(R.id.current));
        assertEquals("Voltage : 400 V~ ", text(R.id.voltage));
        assertEquals("Designation : 3P+N+E", text(R.id.designation));
        assertEquals("Protection : IP44", text(R.id.ip));
        assertEquals("Frequency : 50-60 Hz ", text(R.id.frequency));
        assertEquals("Colour (acc. to IEC60309) : red", text(R.id.colour));
        assertEquals("Packing unit : 10 pcs", text(R.id.packingunit));
        assertEquals("Weight : 310 g each", text(R.id.weight));
        // Multi-line fields are compared whole, including their newlines, so a blank entry left in
        // the list would break the equality.
        assertEquals("Characteristics: \n- Screw terminals\n- Cable gland M25", text(R.id.description));
        assertEquals("- A = 128 mm\n- B = 62 mm", text(R.id.cotele));
        assertEquals("You can also view this item on Sample 2026 catalogue - page 12", text(R.id.catalogue));
        // The product picture is expected from drawable a1 and the technical drawing from t1, each
        // identified by the resource it was created from.
        assertEquals(R.drawable.a1, picture(R.id.productimage));
        assertEquals(R.drawable.t1, picture(R.id.technicalimage));
    }

    @Test
    public void menuGoesBackOpensTheOtherScreensAndExits() {
        ListaProduseTest.checkMenu(detail);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int picture(int id) {
        // This throws if the ImageView has no drawable, so a missing picture fails the test as an
        // error.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
