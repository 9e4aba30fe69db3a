/*
 * Lists catalogue products matching a filter passed by the caller and opens the detail screen for
 * the one tapped. onCreate reads the filter and title from the intent, queries the copied database
 * file, turns each row into a map of display strings, and binds those maps to list rows through
 * CustomAdapter. Both a row tap and a tap on its image send the row's code to ProductDetail.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListaProduse extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_produse);

        Toolbar myToolbar =  findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        // These defaults hold only when the intent has no extras; if extras exist without these
        // keys, getString returns null for both.
        String cale = "";
        String titlu = "Plugs & Sockets";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cale = extras.getString("cale");
            titlu = extras.getString("titlu");
        }
        String myPath = "/data/data/ro.gartezo.abl.plugs/databases/" + "ablindustrialplugsandsockets2.sqlite";
        // cale is appended verbatim as the WHERE condition, so callers pass a full SQL condition
        // rather than a bare value.
        String selectQuery = "SELECT * FROM ablplugs where " + cale;
        final TextView tvtitle= findViewById(R.id.titluLista);
        tvtitle.setText(titlu);

        SQLiteDatabase catalogueDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        final  ArrayList<HashMap<String, String>> productList = new ArrayList<>();
        Cursor cursor = catalogueDB.rawQuery(selectQuery, null);

        // Rows become maps in cursor order, so list position n matches the nth row; this is what
        // lets both click handlers index productList directly.
        while (cursor.moveToNext()) {
            HashMap<String, String> product = new HashMap<>();

            product.put("poles", cursor.getString(cursor.getColumnIndex("poles")));
            product.put("ip", "IP" + cursor.getString(cursor.getColumnIndex("ip")));
            product.put("voltage", cursor.getString(cursor.getColumnIndex("voltage")));
            product.put("current", cursor.getString(cursor.getColumnIndex("current")));
            product.put("title", cursor.getString(cursor.getColumnIndex("title")));
            // Labels are added here, so a stored frequency of 50 is shown as "Frequency: 50 Hz"
            // and ip gets an "IP" prefix.
            product.put("frequency", "Frequency: " + cursor.getString(cursor.getColumnIndex("frequency")) + " Hz");
            product.put("designation", "Designation: " + cursor.getString(cursor.getColumnIndex("designation")));
            product.put("title2", cursor.getString(cursor.getColumnIndex("title2")));
            product.put("code", cursor.getString(cursor.getColumnIndex("code")));
            // picture has to parse as an integer; otherwise Integer.valueOf throws
            // NumberFormatException and onCreate fails.
            int pictura = Integer.valueOf(cursor.getString(cursor.getColumnIndex("picture")));

            // Stores, as a decimal string, the id of the drawable named "a" plus the picture
            // value, e.g. picture 12 looks up a12; SimpleAdapter turns a numeric string bound to
            // an ImageView into that image resource. A missing drawable gives id 0.
            product.put("image","" + getResources().getIdentifier("a" + cursor.getString(cursor.getColumnIndex("picture")), "drawable", getPackageName()));


            productList.add(product);
        }
        cursor.close();
        // The list holds only strings taken from the cursor, so the database can be closed before
        // the adapter is built.
        catalogueDB.close();


        ListView listaProduse = findViewById(R.id.listaProduse);
        // from and to pair up by index, so "ip" fills R.id.ip and "image" fills list_image; poles,
        // voltage and current are stored in each map but bound to no view.
        String[] from = {"ip", "title2", "designation", "frequency", "code", "title", "image"};
        int[] to = {R.id.ip, R.id.title2, R.id.designation, R.id.frequency, R.id.codul, R.id.titlu, R.id.list_image};

        CustomAdapter dataAdapter = new CustomAdapter(this, productList, R.layout.listitem, from, to);
        listaProduse.setAdapter(dataAdapter);

        listaProduse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(view.getContext(), ProductDetail.class);

                String myCode = productList.get(position).get("code");
                intent.putExtra("code", myCode);

                view.getContext().startActivity(intent);

            }
        });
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
            case R.id.mergiinapoi:
                // Back closes only this screen, while exit calls finishAffinity to finish this
                // activity and those below it with the same affinity.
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
                return super.onOptionsItemSelected(item);
        }

    }
}
