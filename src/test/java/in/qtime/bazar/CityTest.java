/*
 * Drives a first launch through the city picker twice, first from Home's city label and then from
 * the menu sheet. After each pick it checks that Home shows the city, uses it in the top slider's
 * image names and passes it to the offers page.
 */
package in.qtime.bazar;

import static in.qtime.bazar.App.home;
import static in.qtime.bazar.App.loaded;
import static in.qtime.bazar.App.next;
import static in.qtime.bazar.App.sheet;
import static in.qtime.bazar.App.tap;
import static in.qtime.bazar.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Test
    public void pickedCityBecomesHomesCity() throws Exception {
        Home home = home(null);
        // With no city saved, Home's label is empty, which is how a first launch starts.
        assertEquals("", text(home, R.id.tvCity_menu));
        Activity picker = tap(home, R.id.tvCity_menu);
        assertTrue(home.isFinishing());

        home = (Home) pick(picker, "Surat");
        assertEquals("Surat", text(home, R.id.tvCity_menu));
        SliderLayout top = (SliderLayout) home.findViewById(R.id.sliderTop);
        // Which of the five city images is current is not fixed, so the address is matched against
        // a pattern instead of compared exactly.
        assertTrue(top.getCurrentSlider().getUrl().matches("http://cityguide.example/adimage/Surat[1-5].JPG"));

        sheet(home, R.id.ivChangeCity);
        home = (Home) pick(next(home), "Rajkot");
        assertEquals("Rajkot", text(home, R.id.tvCity_menu));
        assertEquals("http://cityguide.example/bzcityoffer/offer.php?city=Rajkot",
                loaded(tap(home, R.id.ivOffer)));
    }

    /** Taps the city in the picker's list; returns the screen it opens. */
    private static Activity pick(Activity picker, String city) throws Exception {
        ListView list = (ListView) picker.findViewById(R.id.lvCity);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are compared with equals on the item itself, so the list items must be the city
            // strings; a missing city clicks nothing, and the finishing check below then fails.
            if (city.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        return next(picker);
    }
}
