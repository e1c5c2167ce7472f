/*
 * Shows web pages in a WebView under a header with the saved city and a banner ad, and offers a
 * bottom-sheet menu that points the shared Global.homeURL at other pages before loading them.
 * onCreate reads the city from default preferences, sets up the progress dialog and WebView
 * client, then loads whatever Global.homeURL holds. openURL checks connectivity first; when
 * offline it shows a toast and goes back to Home. The inner client keeps link navigation inside
 * the WebView, sends tel: links to the dialer and closes the progress dialog when a page finishes.
 */
package in.qtime.bazar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class web extends AppCompatActivity {

    /**
     * Every page is loaded into this view, both by openURL and by the inner client.
     */
    WebView webview;
    /**
     * Shown by openURL before each load and dismissed in onPageFinished; because it is cancelable,
     * the user can close it early.
     */
    ProgressDialog pd1;
    /**
     * Last URL the client loaded after the user followed a link in the page.
     */
    String cur_URL;
    SharedPreferences settings;
    /**
     * City saved under the "statepara1" preference, shown in the header and appended to the offers
     * URL.
     */
    String city_name;


    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        TextView tvCity_Menu = (TextView) findViewById(R.id.tvCity_menu);
        settings =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to "", so with no saved city the header is blank and the offers URL ends in
        // "city=".
        city_name = settings.getString("statepara1", "");
        tvCity_Menu.setText(city_name.toString());

        // Must exist before openURL runs below, because openURL calls pd1.show().
        pd1 = new ProgressDialog(web.this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(true);

        webview = (WebView) findViewById(R.id.wv1);
        // Enable Javascript
        webview.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Loads the URL that a menu choice or another screen last stored in Global.homeURL.
        openURL(Global.homeURL.toString());


        //Google Ad
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageView ivMenu = (ImageView) findViewById(R.id.ivMenu);

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();

            }
        });


        ImageView ivBz = (ImageView) findViewById(R.id.ivAB);

        ivBz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openHome();

            }
        });

    }




    //load web
    private void openURL(String fURL) {
        // Connectivity is checked before the dialog is shown, so going offline never leaves a
        // loading dialog open.
        if (landing.AppStatus.getInstance(this).isOnline()) {
            // Load page with "Loading" dialog
            pd1.show();
            webview.loadUrl(fURL);
            webview.requestFocus();
            // Caching is turned off on each call, so pages come from the network rather than from
            // the WebView cache.
            webview.getSettings().setAppCacheEnabled(false);
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        } else {


            Toast.makeText(web.this, "Please connect to Internet and try again", Toast.LENGTH_LONG).show();
            // Leaving for Home means an offline start never stays on an empty WebView.
            openHome();
        }
    }//end of method


    //Go Home
    public void openHome(){

        Intent act = new Intent(web.this, Home.class);
        startActivity(act);
        // Finishing removes this screen from the back stack, so Back from Home does not return
        // here.
        finish();

    }

    //back press
    @Override public void onBackPressed()
    {
        // Back never steps through WebView history; it always leaves for Home.
        openHome();
    }


    //bottom
    //----------------------------------------------------------
    public void openBottomSheet(){


        // Inflated anew each time the menu opens, so the listeners below attach to this view only.
        View view = getLayoutInflater().inflate(R.layout.botton_sheet, null);

        ImageView ivMyCity = (ImageView) view.findViewById(R.id.ivMyCity);
        ImageView ivChangeCity = (ImageView) view.findViewById(R.id.ivChangeCity);
        ImageView ivAddBiz= (ImageView) view.findViewById(R.id.ivAddBiz);
        ImageView ivAd= (ImageView) view.findViewById(R.id.ivAd);
        ImageView ivShare= (ImageView) view.findViewById(R.id.ivShare);
        ImageView ivRate= (ImageView) view.findViewById(R.id.ivRate);



        // The MaterialDialogSheet style, full width and bottom gravity make a plain Dialog behave
        // as a bottom sheet.
        final Dialog mBottomSheetDialog = new Dialog (web.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (true);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();


        // Each action runs before dismiss; the page-loading ones also change Global.homeURL, so a
        // later start of this screen opens the chosen page.
        ivMyCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_offer();
                mBottomSheetDialog.dismiss();
            }
        });

        // The city cannot be changed here; the toast sends the user to Home instead.
        ivChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCity();
                mBottomSheetDialog.dismiss();
            }
        });

        ivAddBiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_register();
                mBottomSheetDialog.dismiss();
            }
        });

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_ad();
                mBottomSheetDialog.dismiss();
            }
        });


        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
                mBottomSheetDialog.dismiss();
            }
        });


        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_earn();
                mBottomSheetDialog.dismiss();
            }
        });


    }//end of bottom sheet

    public void openWeb_ad(){
        // Storing the URL in Global.homeURL, and not only loading it, keeps it as the page for the
        // next onCreate.
        Global.homeURL = "http://cityoffers.example/bzoffer/ad.php";
        openURL(Global.homeURL.toString());

    }

    //city
    public void openCity(){
        Toast.makeText(this,"Go home to change default city.",Toast.LENGTH_SHORT).show();

    }

    //open city offers page
    public void openWeb_offer()
    {
        // For a saved city "Pune" this gives offer.php?city=Pune; the name is appended exactly as
        // stored.
        Global.homeURL = "http://cityoffers.example/bzcityoffer/offer.php?city=" + city_name.toString();
        openURL(Global.homeURL.toString());

    }

    //open earn page
    public void openWeb_earn()
    {
        Global.homeURL = "http://cityoffers.example/bzoffer/bzpartner.php";
        openURL(Global.homeURL.toString());

    }
    //open register page
    public void openWeb_register()
    {
        Global.homeURL = "http://cityoffers.example/bzoffer/bazar.php";
        openURL(Global.homeURL.toString());

    }

    //share
    public void shareApp(){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Lets the system drop the chooser target from the task when the task is reset from the
        // launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Share App");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=in.qtime.bazar");
        // The chooser asks the user to pick a sharing app each time.
        startActivity(Intent.createChooser(share, "Share link!"));

    }
    //-----------------------------------------------------------

    private class MyWebViewClient extends WebViewClient {
        /**
         * Overrides the String form of the callback, which is deprecated, hence the suppression.
         */
        @SuppressWarnings("deprecation")
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Phone links open the dialer
            if(url.startsWith("tel:")){
                // ACTION_DIAL only fills in the number; the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                try {
                    web.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without a dialer only a toast appears, and returning true keeps the current
                    // page.
                    Toast.makeText(web.this, "Unable to find dialer app", Toast.LENGTH_LONG).show();
                }
            }else{

                // Loading here and returning true keeps navigation inside this WebView; pd1 is not
                // shown for these loads.
                cur_URL = url;
                view.loadUrl(url);
            }
            return true;
        }
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including pages opened by links, and closes the dialog
            // opened by openURL.
            pd1.dismiss();
        }
    }

}//end of main
