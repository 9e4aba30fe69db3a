/*
 * Shows every stored attribute of one catalogue product, chosen by its code. onCreate takes the
 * code from the intent, fetches the matching ablplugs row with a bound parameter, and fills
 * labelled text views, a bulleted characteristics list, a list of name and value pairs, a
 * catalogue reference and two images from that single row. Only then are the cursor and database
 * closed. The options menu offers the same back, info and exit actions as the product list.
 */
package ro.gartezo.abl.plugs;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductDetail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_detail);

        Toolbar myToolbar =  findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        // Used only when the intent has no extras; if extras lack "code", cod becomes null and
        // String.valueOf below turns it into the text "null", which is then looked up as a code.
        String cod = "S42S35";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cod = extras.getString("code");
        }

        String myPath = "/data/data/ro.gartezo.abl.plugs/databases/" + "ablindustrialplugsandsockets2.sqlite";
        String sql = "SELECT * FROM ablplugs where code=?";

        SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        // The code is passed as a bound argument, so it is matched as a literal value rather than
        // spliced into the SQL text.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cod)});

        // A matching row is required: with no match the cursor has no current row and the first
        // getString throws. With duplicate codes only the first row is shown.
        cursor.moveToFirst();

        String title = cursor.getString(cursor.getColumnIndex("title"));
        // Every field reads its column by name; getColumnIndex gives -1 for a missing column, so
        // the table must contain each column read here or the read throws.
        TextView tvtitle= findViewById(R.id.producttitle);
        tvtitle.setText(title);

        TextView tvcode= findViewById(R.id.productcode);
        // The code shown is the one requested, not a value read back from the row.
        tvcode.setText("Item no. : " + cod);

        String poles = cursor.getString(cursor.getColumnIndex("poles"));
        TextView tvpoles= findViewById(R.id.poles);
        tvpoles.setText("No. of poles : " + poles);

        String current = cursor.getString(cursor.getColumnIndex("current"));
        TextView tvcurrent= findViewById(R.id.current);
        // Units are appended as fixed text, so a stored current of 16 shows as "Current : 16 A ".
        tvcurrent.setText("Current : " + current + " A " );

        String voltage = cursor.getString(cursor.getColumnIndex("voltage"));
        TextView tvvoltage= findViewById(R.id.voltage);
        tvvoltage.setText("Voltage : " + voltage + " V~ " );

        String designation = cursor.getString(cursor.getColumnIndex("designation"));
        TextView tvdesignation= findViewById(R.id.designation);
        tvdesignation.setText("Designation : " + designation);

        String ip = cursor.getString(cursor.getColumnIndex("ip"));
        TextView tvip= findViewById(R.id.ip);
        tvip.setText("Protection : IP" + ip);

        String frequency = cursor.getString(cursor.getColumnIndex("frequency"));
        TextView tvfrequency= findViewById(R.id.frequency);
        tvfrequency.setText("Frequency : " + frequency + " Hz " );

        String colour = cursor.getString(cursor.getColumnIndex("colour"));
        TextView tvcolour= findViewById(R.id.colour);
        tvcolour.setText("Colour (acc. to IEC60309) : " + colour );

        String packing = cursor.getString(cursor.getColumnIndex("packing"));
        TextView tvpacking= findViewById(R.id.packingunit);
        tvpacking.setText("Packing unit : " + packing + " pcs");

        String weight = cursor.getString(cursor.getColumnIndex("weight"));
        TextView tvweight= findViewById(R.id.weight);
        tvweight.setText("Weight : " + weight + " g each");

        String info1 = cursor.getString(cursor.getColumnIndex("info1"));
        String info2 = cursor.getString(cursor.getColumnIndex("info2"));
        String info3 = cursor.getString(cursor.getColumnIndex("info3"));
        String info4 = cursor.getString(cursor.getColumnIndex("info4"));
        String info5 = cursor.getString(cursor.getColumnIndex("info5"));
        String info6 = cursor.getString(cursor.getColumnIndex("info6"));
        String info7 = cursor.getString(cursor.getColumnIndex("info7"));
        String info8 = cursor.getString(cursor.getColumnIndex("info8"));
        // Each infoN is added only when it is non-null, non-empty and not the literal text "null",
        // which covers both SQL NULL and a stored "null" string.
        String info = "Characteristics: \n";
        if (info1 != null && !info1.isEmpty() && !info1.equals("null")) {
            // Only info1 is added without a leading newline; if info1 is skipped and info2 is
            // present, the text becomes "Characteristics: \n\n- " followed by info2, leaving a
            // blank line.
            info = info + "- " + info1;}
        if (info2 != null && !info2.isEmpty() && !info2.equals("null")) {
            info = info + "\n- " + info2;}
        if (info3 != null && !info3.isEmpty() && !info3.equals("null")) {
            info = info + "\n- " + info3;}
        if (info4 != null && !info4.isEmpty() && !info4.equals("null")) {
            info = info + "\n- " + info4;}
        if (info5 != null && !info5.isEmpty() && !info5.equals("null")) {
            info = info + "\n- " + info5;}
        if (info6 != null && !info6.isEmpty() && !info6.equals("null")) {
            info = info + "\n- " + info6;}
        if (info7 != null && !info7.isEmpty() && !info7.equals("null")) {
            info = info + "\n- " + info7;}
        if (info8 != null && !info8.isEmpty() && !info8.equals("null")) {
            info = info + "\n- " + info8;}

        TextView tvinfo= findViewById(R.id.description);
        tvinfo.setText(info);

        String cotename1 = cursor.getString(cursor.getColumnIndex("cotename1"));
        String cotename2 = cursor.getString(cursor.getColumnIndex("cotename2"));
        String cotename3 = cursor.getString(cursor.getColumnIndex("cotename3"));
        String cotename4 = cursor.getString(cursor.getColumnIndex("cotename4"));
        String cotename5 = cursor.getString(cursor.getColumnIndex("cotename5"));
        String cotename6 = cursor.getString(cursor.getColumnIndex("cotename6"));
        String cotename7 = cursor.getString(cursor.getColumnIndex("cotename7"));
        String cotename8 = cursor.getString(cursor.getColumnIndex("cotename8"));
        String cotename9 = cursor.getString(cursor.getColumnIndex("cotename9"));
        String cotename10 = cursor.getString(cursor.getColumnIndex("cotename10"));
        String cotevalue1 = cursor.getString(cursor.getColumnIndex("cotevalue1"));
        String cotevalue2 = cursor.getString(cursor.getColumnIndex("cotevalue2"));
        String cotevalue3 = cursor.getString(cursor.getColumnIndex("cotevalue3"));
        String cotevalue4 = cursor.getString(cursor.getColumnIndex("cotevalue4"));
        String cotevalue5 = cursor.getString(cursor.getColumnIndex("cotevalue5"));
        String cotevalue6 = cursor.getString(cursor.getColumnIndex("cotevalue6"));
        String cotevalue7 = cursor.getString(cursor.getColumnIndex("cotevalue7"));
        String cotevalue8 = cursor.getString(cursor.getColumnIndex("cotevalue8"));
        String cotevalue9 = cursor.getString(cursor.getColumnIndex("cotevalue9"));
        String cotevalue10 = cursor.getString(cursor.getColumnIndex("cotevalue10"));
        // cote starts empty, so with no valid names the view shows nothing.
        String cote ="";
        if (cotename1 != null && !cotename1.isEmpty() && !cotename1.equals("null")) {
            // The first name assigns rather than appends, and later pairs add "\n- name = value";
            // if cotename1 is skipped the text starts with a newline. Only names are tested, so
            // name A with value 10 gives "- A = 10" and with a null value "- A = null".
            cote = "- " + cotename1 + " = " + cotevalue1;}
        if (cotename2 != null && !cotename2.isEmpty() && !cotename2.equals("null")) {
            cote = cote + "\n- " + cotename2 + " = " + cotevalue2;}
        if (cotename3 != null && !cotename3.isEmpty() && !cotename3.equals("null")) {
            cote = cote + "\n- " + cotename3 + " = " + cotevalue3;}
        if (cotename4 != null && !cotename4.isEmpty() && !cotename4.equals("null")) {
            cote = cote + "\n- " + cotename4 + " = " + cotevalue4;}
        if (cotename5 != null && !cotename5.isEmpty() && !cotename5.equals("null")) {
            cote = cote + "\n- " + cotename5 + " = " + cotevalue5;}
        if (cotename6 != null && !cotename6.isEmpty() && !cotename6.equals("null")) {
            cote = cote + "\n- " + cotename6 + " = " + cotevalue6;}
        if (cotename7 != null && !cotename7.isEmpty() && !cotename7.equals("null")) {
            cote = cote + "\n- " + cotename7 + " = " + cotevalue7;}
        if (cotename8 != null && !cotename8.isEmpty() && !cotename8.equals("null")) {
            cote = cote + "\n- " + cotename8 + " = " + cotevalue8;}
        if (cotename9 != null && !cotename9.isEmpty() && !cotename9.equals("null")) {
            cote = cote + "\n- " + cotename9 + " = " + cotevalue9;}
        if (cotename10 != null && !cotename10.isEmpty() && !cotename10.equals("null")) {
            cote = cote + "\n- " + cotename10 + " = " + cotevalue10;}

        TextView tvcote= findViewById(R.id.cotele);
        tvcote.setText(cote);

        String pagina = cursor.getString(cursor.getColumnIndex("page"));
        String catalogue = cursor.getString(cursor.getColumnIndex("catalogue"));

        TextView tvcatalogue= findViewById(R.id.catalogue);
        // page and catalogue are shown as stored; a null in either prints as "null".
        tvcatalogue.setText("You can also view this item on " + catalogue + " catalogue - page " + pagina );

        // The photo is the drawable named "a" plus the picture value and the technical drawing the
        // one named "t" plus the same value, so picture 12 gives a12 and t12; getIdentifier
        // returns 0 when no such drawable exists, leaving that ImageView without an image.
        int picture = getResources().getIdentifier("a" + cursor.getString(cursor.getColumnIndex("picture")), "drawable", getPackageName());
        ImageView aPic = findViewById(R.id.productimage);
        aPic.setImageResource(picture);

        int technicalpicture = getResources().getIdentifier("t" + cursor.getString(cursor.getColumnIndex("picture")), "drawable", getPackageName());
        ImageView tPic = findViewById(R.id.technicalimage);
        tPic.setImageResource(technicalpicture);
        // All values are already copied into views, so the cursor and database close only at the
        // end of onCreate.
        cursor.close();
        db.close();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        switch (item.getItemId()) {
            // finish closes only this screen, while exit uses finishAffinity to finish this
            // activity and those beneath it that share its affinity.
            case R.id.mergiinapoi:
                finish();
                return true;
            case R.id.abl_technologies:
                intent = new Intent(this, ABLTechnologies.class);
                startActivity(intent);
                return true;
            case R.id.about_app:
                intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                return true;
            case R.id.exit:
                finishAffinity();
                return true;

            default:
                // Unhandled items go to the default handling, which returns false for items it
                // does not handle itself.
                return super.onOptionsItemSelected(item);
        }

    }
}
