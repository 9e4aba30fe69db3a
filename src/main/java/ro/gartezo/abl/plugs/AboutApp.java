/*
 * Screen that only shows a fixed layout; it needs no intent extras and keeps no state.
 */
package ro.gartezo.abl.plugs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AboutApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
