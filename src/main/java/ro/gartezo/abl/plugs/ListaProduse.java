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

        String cale = "";
        String titlu = "Plugs & Sockets";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cale = extras.getString("cale");
            titlu = extras.getString("titlu");
        }
        String myPath = "/data/data/ro.gartezo.abl.plugs/databases/" + "ablindustrialplugsandsockets2.sqlite";
        String selectQuery = "SELECT * FROM ablplugs where " + cale;
        final TextView tvtitle= findViewById(R.id.titluLista);
        tvtitle.setText(titlu);

        SQLiteDatabase mRestaurantDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        final  ArrayList<HashMap<String, String>> userList = new ArrayList<>();
        Cursor cursor = mRestaurantDB.rawQuery("SELECT * FROM ablplugs where " + cale, null);

        while (cursor.moveToNext()) {
            HashMap<String, String> menufull = new HashMap<>();

            menufull.put("poles", cursor.getString(cursor.getColumnIndex("poles")));
            menufull.put("ip", "IP" + cursor.getString(cursor.getColumnIndex("ip")));
            menufull.put("voltage", cursor.getString(cursor.getColumnIndex("voltage")));
            menufull.put("current", cursor.getString(cursor.getColumnIndex("current")));
            menufull.put("title", cursor.getString(cursor.getColumnIndex("title")));
            menufull.put("frequency", "Frequency: " + cursor.getString(cursor.getColumnIndex("frequency")) + " Hz");
            menufull.put("designation", "Designation: " + cursor.getString(cursor.getColumnIndex("designation")));
            menufull.put("title2", cursor.getString(cursor.getColumnIndex("title2")));
            menufull.put("code", cursor.getString(cursor.getColumnIndex("code")));
            int pictura = Integer.valueOf(cursor.getString(cursor.getColumnIndex("picture")));

            menufull.put("image","" + getResources().getIdentifier("a" + cursor.getString(cursor.getColumnIndex("picture")), "drawable", getPackageName()));


            userList.add(menufull);
        }
        cursor.close();
        mRestaurantDB.close();


        ListView listaProduse = findViewById(R.id.listaProduse);
        String[] from = {"ip", "title2", "designation", "frequency", "code", "title", "image"};
        int[] to = {R.id.ip, R.id.title2, R.id.designation, R.id.frequency, R.id.codul, R.id.titlu, R.id.list_image};

        CustomAdapter dataAdapter = new CustomAdapter(this, userList, R.layout.listitem, from, to);
        listaProduse.setAdapter(dataAdapter);

        listaProduse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(view.getContext(), ProductDetail.class);

                String myCode = userList.get(position).get("code");
                intent.putExtra("code", myCode.toString());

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
