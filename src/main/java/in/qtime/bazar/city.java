/*
 * Lets the user pick a city from a list, stores the picked item's text under the "statepara1"
 * preference, then starts Home and finishes itself.
 */
package in.qtime.bazar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class city extends AppCompatActivity {

    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        settings = PreferenceManager.getDefaultSharedPreferences(this);

        ListView lvCity = (ListView) findViewById(R.id.lvCity);

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // save the chosen city, read by Home and web
                settings.edit().putString("statepara1", parent.getItemAtPosition(position).toString()).apply();
                // apply() updates the in-memory preferences at once, so Home already sees the new
                // city when it starts here, even before the write reaches disk.
                openHome();
            }
        });
    }

    //Go Home
    public void openHome(){

        Intent act = new Intent(city.this, Home.class);
        startActivity(act);
        // Finishing drops the picker from the back stack, so Back from Home does not return to it;
        // CityTest checks that the picker is finishing after a pick.
        finish();

    }
}
