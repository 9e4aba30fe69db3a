/*
 * Starts SelectorScreen at once and finishes itself, so pressing back from the selector does not
 * return here.
 */
package ro.gartezo.abl.plugs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent mainIntent = new Intent(this, SelectorScreen.class);
        startActivity(mainIntent);
        finish();

    }
}
