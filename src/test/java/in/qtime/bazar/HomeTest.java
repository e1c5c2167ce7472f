/*
 * Checks Home launched with Surat saved: its city label, the images of both sliders, the ad view,
 * the page each icon and menu item opens, the change-city and share items, and the exit prompt on
 * Back. Each case launches a new Home, because opening a page finishes the Home it started from.
 */
package in.qtime.bazar;

import static in.qtime.bazar.App.home;
import static in.qtime.bazar.App.loaded;
import static in.qtime.bazar.App.next;
import static in.qtime.bazar.App.sheet;
import static in.qtime.bazar.App.shared;
import static in.qtime.bazar.App.tap;
import static in.qtime.bazar.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String SITE = "http://cityguide.example/";

    @Test
    public void showsSavedCitySlidesAndAd() {
        Home home = home("Surat");

        assertEquals("Surat", text(home, R.id.tvCity_menu));
        // Comparing sets means the slider's order does not matter, only that exactly the five
        // numbered addresses are present.
        assertEquals(slides("adimage/Surat%d.JPG"), slides(home, R.id.sliderTop));
        assertEquals(slides("adimage/ad%d.jpg"), slides(home, R.id.slider));
        assertEquals("Ad", text(home, R.id.adView));
    }

    @Test
    public void offersNewsAndDirectoryOpenWeb() throws Exception {
        int[] icons = {R.id.ivOffer, R.id.ivNews, R.id.ivTruck};
        String[] pages = {"bzcityoffer/offer.php?city=Surat", "bzcityoffer/news.php?city=Surat",
                "bzcityoffer/mycard.php?id=rw&city=Surat"};
        for (int i = 0; i < icons.length; i++) {
            // A new Home is needed on each pass, since the tapped one finishes and next() has
            // consumed its started intent.
            Home home = home("Surat");
            assertEquals(SITE + pages[i], loaded(tap(home, icons[i])));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void menuSheetOpensEachPage() throws Exception {
        int[] items = {R.id.ivMyCity, R.id.ivAddBiz, R.id.ivAd, R.id.ivRate};
        String[] pages = {"bzcityoffer/offer.php?city=Surat", "bzoffer/bazar.php", "bzoffer/ad.php",
                "bzoffer/bzpartner.php"};
        for (int i = 0; i < items.length; i++) {
            Home home = home("Surat");
            // Tapping an item must dismiss the sheet; the page it asked for is read from the web
            // screen Home starts next.
            assertFalse(sheet(home, items[i]).isShowing());
            assertEquals(SITE + pages[i], loaded(next(home)));
        }

        Home home = home("Surat");
        sheet(home, R.id.ivChangeCity);
        assertTrue(next(home) instanceof city);

        home = home("Surat");
        sheet(home, R.id.ivShare);
        // Share starts a chooser that wraps a text intent carrying the app's store listing link.
        assertEquals("android.intent.action.CHOOSER "
                + "http://play.google.com/store/apps/details?id=in.qtime.bazar", shared(home));
    }

    @Test
    public void backAsksBeforeExit() {
        Home home = home("Surat");

        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A button click posts the dismissal and its listener work to the main looper, so the
        // looper is idled before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button keeps Home open; only the positive one finishes it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    private static Set<String> slides(String page) {
        Set<String> urls = new TreeSet<String>();
        // Fills the pattern with 1 to 5; for example, adimage/Surat%d.JPG gives Surat1.JPG through
        // Surat5.JPG under SITE.
        for (int i = 1; i <= 5; i++) {
            urls.add(SITE + String.format(page, i));
        }
        return urls;
    }

    private static Set<String> slides(Home home, int id) {
        SliderLayout slider = (SliderLayout) home.findViewById(id);
        Set<String> urls = new TreeSet<String>();
        // Steps through positions 0 to 4 and reads each current slide's address, so it assumes
        // exactly five slides.
        for (int i = 0; i < 5; i++) {
            slider.setCurrentPosition(i);
            urls.add(slider.getCurrentSlider().getUrl());
        }
        return urls;
    }
}
