/*
 * Lets the user pick a plug's poles, voltage, IP rating and current on four swipe pagers, and
 * shows on one button how many stored items match. Each pager's listener rewrites a condition
 * string and a title fragment held in the fields, then calls refreshbutton, which joins the four
 * conditions and asks DataBaseHelper for a count. Clicking the button passes the same joined
 * condition and a title to ListaProduse. The database is created in onCreate before the first
 * count is taken.
 */
package ro.gartezo.abl.plugs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

public class SelectorScreen extends AppCompatActivity {

	/**
	 * These defaults must equal the options the pagers open on (poles page 3, voltage page 5, IP
	 * page 0, current page 1), because each setCurrentItem runs before its listener is added and
	 * so never updates these fields.
	 */
	String stringpoli="poles='5'",stringvoltage="voltage='400'",stringip="ip='44' or ip='54'";
	String stringcurrent="current='32'",titlupoli=" 5P ",titluvoltage=" 400V ";
	String titluip=" IP 44/54 ",titlucurrent=" 32A ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.android_main_selector);

		Button butonSelect=findViewById(R.id.button1);
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			// Runs before the first refreshbutton call, which counts through a DataBaseHelper; an
			// IOException here is rethrown as an Error, which stops startup.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		refreshbutton(butonSelect);

		ViewPager selectorpoli = findViewById(R.id.viewPageAndroid);
		selectorpoli.setAdapter(new AdaptorSliderPoles(this));
		selectorpoli.setCurrentItem(3);

		selectorpoli.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			// A position outside 0 to 3 keeps the previous pole condition and title, and the count
			// is refreshed either way.
			if(position==0){stringpoli="poles='2'" ; titlupoli=" 2P ";}
			if(position==1){stringpoli="poles='3'"; titlupoli=" 3P ";}
			if(position==2){stringpoli="poles='4'"; titlupoli=" 4P ";}
			if(position==3){stringpoli="poles='5'"; titlupoli=" 5P ";}
				refreshbutton(butonSelect);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {	}
		});

		ViewPager selectorvoltage = findViewById(R.id.viewPageAndroid4);
		selectorvoltage.setAdapter(new AdaptorSliderVoltage(this));
		selectorvoltage.setCurrentItem(5);

		selectorvoltage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(position==0){stringvoltage="voltage='24'"; titluvoltage=" 24V ";}
				if(position==1){stringvoltage="voltage='42'"; titluvoltage=" 42V ";}
				if(position==2){stringvoltage="voltage='24/42'"; titluvoltage=" 24/42V ";}
				if(position==3){stringvoltage="voltage='110'"; titluvoltage=" 110V ";}
				if(position==4){stringvoltage="voltage='230'"; titluvoltage=" 230V ";}
				if(position==5){stringvoltage="voltage='400'"; titluvoltage=" 400V ";}
				if(position==6){stringvoltage="voltage='440'"; titluvoltage=" 440V ";}
				if(position==7){stringvoltage="voltage='500'"; titluvoltage=" 500V ";}
				refreshbutton(butonSelect);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {	}
		});

		ViewPager selectorip = findViewById(R.id.viewPageAndroid2);
		selectorip.setAdapter(new AdaptorSliderIp(this));
		selectorip.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page 0 accepts either IP44 or IP54; the "or" inside this string is why each
				// condition is wrapped in parentheses when the four are joined with "and".
				if(position==0){stringip="ip='44' or ip='54'"; titluip=" IP44/54 ";}
				if(position==1){stringip="ip='67'"; titluip=" IP67 ";}
				refreshbutton(butonSelect);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) { }
		});

		ViewPager selectorcurrent = findViewById(R.id.viewPageAndroid3);
		selectorcurrent.setAdapter(new AdaptorSliderCurrent(this));
		selectorcurrent.setCurrentItem(1);
		selectorcurrent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(position==0){stringcurrent="current='16'"; titlucurrent=" 16A ";}
				if(position==1){stringcurrent="current='32'"; titlucurrent=" 32A ";}
				if(position==2){stringcurrent="current='63'"; titlucurrent=" 63A ";}
				if(position==3){stringcurrent="current='125'"; titlucurrent=" 125A ";}
				refreshbutton(butonSelect);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {	}
		});


		butonSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),ListaProduse.class);
				// With the defaults, cale is "(voltage='400') and (current='32') and (ip='44' or
				// ip='54') and (poles='5')", built the same way as the string refreshbutton counts
				// with.
				i.putExtra("cale","(" +stringvoltage +") and "+"(" + stringcurrent+") and "+"(" +stringip +") and "+"(" +stringpoli +")");
				// With the defaults the title is " 400V  32A  5P ", the padded fragments giving
				// double spaces between parts.
				i.putExtra("titlu", titluvoltage+titlucurrent+titlupoli);
				v.getContext().startActivity(i);
			}
		});

	}

	/**
	 * Builds a new DataBaseHelper on each call and counts matches for the current selection. A
	 * count of zero disables the button with an apology, so an empty list cannot be opened;
	 * otherwise the text reads, for example, "12 items found".
	 */
	public void refreshbutton(Button button){

		DataBaseHelper refresh = new DataBaseHelper(this);
		int count =refresh.refreshbuttontext("(" +stringvoltage +") and "+"(" + stringcurrent+") and "+"(" +stringip +") and "+"(" +stringpoli +")" );

		if(count==0) {	button.setEnabled(false); button.setText("Sorry! No such items found"); } else {
			button.setEnabled(true); button.setText(Integer.toString(count) + " items found");}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu1, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.about_app:
				Intent i = new Intent(this, AboutApp.class);
				startActivity(i);
				return true;
			case R.id.abl_technologies:
				Intent j = new Intent(this, ABLTechnologies.class);
				startActivity(j);
				return true;
			case R.id.exit:
				// Closes this activity together with the activities beneath it in the same task.
				finishAffinity();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


}
