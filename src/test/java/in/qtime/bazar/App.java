package in.qtime.bazar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: walks the app's screens the way the manifest and the app join them. */
final class App {

    /** Saves the city as the picker would (null: none yet), then launches the app as the manifest does. */
    static Home home(String city) {
        // A null city removes the key, as putString with null does, so Home starts with no saved
        // city.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("statepara1", city).commit();
        // Launches through the manifest's launcher entry, so the cast fails if that entry is not
        // Home.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("in.qtime.bazar");
        return (Home) Robolectric.buildActivity(Home.class, launch).setup().get();
    }

    /** Sets up the screen that the given one started last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Takes the intent off Robolectric's queue, so each started screen is read once; with none
        // started, intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and returns the screen it opens. */
    static Activity tap(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Opens the menu sheet with ivMenu and taps one of its items; returns the sheet. */
    static Dialog sheet(Activity from, int item) {
        from.findViewById(R.id.ivMenu).performClick();
        // The sheet must be the dialog shown most recently, which is the one the ivMenu click
        // opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(item).performClick();
        return sheet;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv1)).getLastLoadedUrl();
    }

    static String shared(Activity from) {
        // Share goes through a chooser, which wraps the real intent in EXTRA_INTENT; the result
        // reads as "action text".
        Intent chooser = shadowOf(from).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return chooser.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT);
    }
}
