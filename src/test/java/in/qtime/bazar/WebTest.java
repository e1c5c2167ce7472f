/*
 * Tests the web screen opened from Home's Offers icon with Surat saved. It shows the city and the
 * ad and loads the offers page behind a loading dialog. When offline it returns to Home with a
 * toast. It dials tel links, loads other links and the menu pages in place, and goes back to Home
 * from its home icon or on Back.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private static final String OFFER = "http://cityguide.example/bzcityoffer/offer.php?city=Surat";

    /** web as Offers on Home opens it. */
    private static Activity web() throws Exception {
        return tap(home("Surat"), R.id.ivOffer);
    }

    @Test
    public void loadsPageBehindLoadingDialog() throws Exception {
        Activity web = web();
        assertEquals("Surat", text(web, R.id.tvCity_menu));
        assertEquals(OFFER, loaded(web));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Ad", text(web, R.id.adView));

        WebView page = (WebView) web.findViewById(R.id.wv1);
        // Calling the client's onPageFinished directly acts as the page completing; that callback
        // is what dismisses the loading dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, OFFER);
        assertFalse(loading.isShowing());
    }

    @Test
    public void offlineGoesBackHome() throws Exception {
        Home home = home("Surat");
        ConnectivityManager network =
                (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the online check false, and the web screen answers with a
        // toast, a new Home and finishing itself.
        shadowOf(network).setActiveNetworkInfo(null);

        Activity web = tap(home, R.id.ivOffer);
        assertEquals("Please connect to Internet and try again", ShadowToast.getTextOfLatestToast());
        assertTrue(next(web) instanceof Home);
        assertTrue(web.isFinishing());
    }

    @Test
    public void telLinksDialAndOtherLinksLoad() throws Exception {
        Activity web = web();
        WebView page = (WebView) web.findViewById(R.id.wv1);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Returning true keeps the WebView from loading the tel link, so the last loaded page
        // stays the offers page while a dial intent carries the number.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:9876543210"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
        assertEquals(OFFER, loaded(web));

        // Any other link loads into the same WebView and starts no activity.
        client.shouldOverrideUrlLoading(page, "http://cityguide.example/bzcityoffer/card.php");
        assertEquals("http://cityguide.example/bzcityoffer/card.php", loaded(web));
        assertEquals(null, shadowOf(web).getNextStartedActivity());

        // With activity checking on, starting the dial intent fails because no dialer resolves;
        // the screen catches this, shows a toast and still returns true.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:9876543210"));
        assertEquals("Unable to find dialer app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSheetLoadsPagesInPlace() throws Exception {
        Activity web = web();
        int[] items = {R.id.ivMyCity, R.id.ivAddBiz, R.id.ivAd, R.id.ivRate};
        String[] pages = {"bzcityoffer/offer.php?city=Surat", "bzoffer/bazar.php", "bzoffer/ad.php",
                "bzoffer/bzpartner.php"};
        for (int i = 0; i < items.length; i++) {
            assertFalse(sheet(web, items[i]).isShowing());
            // On this screen the sheet items load into its own WebView instead of starting another
            // screen.
            assertEquals("http://cityoffers.example/" + pages[i], loaded(web));
        }

        sheet(web, R.id.ivChangeCity);
        // Change City is refused here: a toast tells the user to go home, and the screen stays
        // open.
        assertEquals("Go home to change default city.", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());

        sheet(web, R.id.ivShare);
        assertEquals("android.intent.action.CHOOSER "
                + "http://play.google.com/store/apps/details?id=in.qtime.bazar", shared(web));
    }

    @Test
    public void homeIconAndBackGoHome() throws Exception {
        Activity web = web();
        assertTrue(tap(web, R.id.ivAB) instanceof Home);
        assertTrue(web.isFinishing());

        web = web();
        web.onBackPressed();
        // Back starts Home and finishes this screen, rather than only finishing.
        assertTrue(next(web) instanceof Home);
        assertTrue(web.isFinishing());
    }
}
