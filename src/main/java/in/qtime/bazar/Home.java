/*
 * Shows the city home screen: it reads the saved city from default shared preferences, fills two
 * image sliders with ad pictures (one fixed set, one named after the city), loads a banner ad and
 * wires icons to navigation. Most navigation methods store a page address in the static
 * Global.homeURL, start the web activity and then finish this one, so the city read in onCreate is
 * built into every city-specific address. openBottomSheet shows a bottom dialog whose options call
 * the same navigation methods and then dismiss it. Slider auto-cycling starts in onStart and stops
 * in onStop, and the back key asks for confirmation before closing.
 */
package in.qtime.bazar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

public class Home extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    /**
     * Caption-to-image-address map for the slider with id slider; it is filled once in onCreate
     * and each entry becomes one slide.
     */
    HashMap<String,String> Hash_file_maps ;
    /**
     * Same shape as Hash_file_maps but for sliderTop, whose image file names are built from
     * city_name.
     */
    HashMap<String,String> Hash_file_maps_Top ;
    /**
     * City read from the preference key statepara1 and used in every city-specific address; it is
     * only read in onCreate, so a new choice takes effect once Home is created again.
     */
    String city_name;
    SharedPreferences settings;

    // Add a AdView
    private AdView mAdView;



    SliderLayout sliderLayout;
    SliderLayout sliderLayoutTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_home);

        Hash_file_maps = new HashMap<String, String>();
        Hash_file_maps_Top = new HashMap<String, String>();


        TextView tvCity_Menu = (TextView)findViewById(R.id.tvCity_menu);

        // read city from preferences
        settings = PreferenceManager.getDefaultSharedPreferences(Home.this);
        // Falls back to the empty string when no city was saved, so the city label is blank and
        // the top slider asks for images named just 1.JPG to 5.JPG.
        city_name = settings.getString("statepara1", "");
        tvCity_Menu.setText(city_name.toString());


         sliderLayout = (SliderLayout)findViewById(R.id.slider);
        sliderLayoutTop = (SliderLayout)findViewById(R.id.sliderTop);

        // keys are blank descriptions of different lengths so each image gets its own entry
        Hash_file_maps.put(" ", "http://cityguide.example/adimage/ad1.jpg");
                Hash_file_maps.put("  ", "http://cityguide.example/adimage/ad2.jpg");
                Hash_file_maps.put("   ", "http://cityguide.example/adimage/ad3.jpg");
                Hash_file_maps.put("    ", "http://cityguide.example/adimage/ad4.jpg");
                Hash_file_maps.put("     ", "http://cityguide.example/adimage/ad5.jpg");

        // Top slider
        Hash_file_maps_Top.put(" ", "http://cityguide.example/adimage/"+city_name.toString()+"1.JPG");
        // Example: with city Pune the five entries point at Pune1.JPG through Pune5.JPG; the keys
        // use the same lengths as the lower slider's keys.
        Hash_file_maps_Top.put("  ", "http://cityguide.example/adimage/"+city_name.toString()+"2.JPG");
        Hash_file_maps_Top.put("   ", "http://cityguide.example/adimage/"+city_name.toString()+"3.JPG");
        Hash_file_maps_Top.put("    ", "http://cityguide.example/adimage/"+city_name.toString()+"4.JPG");
        Hash_file_maps_Top.put("     ", "http://cityguide.example/adimage/"+city_name.toString()+"5.JPG");


        // HashMap iteration order is not insertion order, so slides need not appear as ad1 to ad5;
        // each key still yields exactly one slide.
        for(String name : Hash_file_maps.keySet()){

            TextSliderView textSliderView = new TextSliderView(this);
            // configure the slide
            textSliderView
                    .description(name)
                    .image(Hash_file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption key is also stored in the slide's bundle under extra, so the slide
            // carries its own key.
            textSliderView.getBundle()
                    .putString("extra",name);

            sliderLayout.addSlider(textSliderView);
        }

        // Accordion page transition, indicator dots centered at the bottom, and the description
        // animation for the caption bar, whose text is blank here.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // 3000 ms between automatic slide changes once startAutoCycle runs in onStart.
        sliderLayout.setDuration(3000);
        // Both sliders report to this activity, so onPageSelected gets positions from either one
        // without knowing which.
        sliderLayout.addOnPageChangeListener(this);

        // Slider_2
        for(String name : Hash_file_maps_Top.keySet()){

            TextSliderView textSliderView = new TextSliderView(this);
            // configure the slide
            textSliderView
                    .description(name)
                    .image(Hash_file_maps_Top.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);

            sliderLayoutTop.addSlider(textSliderView);
        }

        sliderLayoutTop.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayoutTop.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayoutTop.setCustomAnimation(new DescriptionAnimation());
        sliderLayoutTop.setDuration(3000);
        sliderLayoutTop.addOnPageChangeListener(this);

        // Admob Ad start
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        // Gets the ad view defined in the layout.
        mAdView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad for the view.
       mAdView.loadAd(adRequest);
     // Admob Ad end

        ImageView ivMenu = (ImageView)findViewById(R.id.ivMenu);
        // The menu icon opens the bottom-sheet dialog built in openBottomSheet.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });

        ImageView ivOffer = (ImageView)findViewById(R.id.ivOffer);
        ImageView ivNews = (ImageView)findViewById(R.id.ivNews);

        // Tapping the city label opens the city chooser and finishes Home.
        tvCity_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCity();
            }
        });

        // Offer and news icons open city-specific pages in the web activity.
        ivOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_offer();
            }
        });

        ivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_news();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts what onStop stopped when the activity shows again.
        sliderLayout.startAutoCycle();
        sliderLayoutTop.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Auto-cycle timers are halted before super.onStop so no slide changes run while Home is
        // not visible.
        sliderLayout.stopAutoCycle();
        sliderLayoutTop.stopAutoCycle();
        super.onStop();
    }

    /**
     * Slide taps are received but have no effect.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the new page index for whichever slider changed.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh dialog on every call: the sheet layout is inflated with no parent, placed in
     * a dialog using the MaterialDialogSheet style, stretched to full width, wrapped to its
     * content height and pinned to the bottom of the screen.
     */
    public void openBottomSheet(){

        View view = getLayoutInflater().inflate(R.layout.botton_sheet, null);


        ImageView ivMyCity = (ImageView)view.findViewById(R.id.ivMyCity);
        ImageView ivChangeCity = (ImageView)view.findViewById(R.id.ivChangeCity);
        ImageView ivAddBiz = (ImageView)view.findViewById(R.id.ivAddBiz);
        ImageView ivAd = (ImageView)view.findViewById(R.id.ivAd);
        ImageView ivShare = (ImageView)view.findViewById(R.id.ivShare);
        ImageView ivRate = (ImageView)view.findViewById(R.id.ivRate);

        // Declared final so the option listeners below can dismiss it.
        final Dialog mBottomSheetDialog = new Dialog(Home.this, R.style.MaterialDialogSheet);

        mBottomSheetDialog.setContentView(view);

        // The back key can close the sheet without choosing an option.
        mBottomSheetDialog.setCancelable(true);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.show();

          // Listeners attached after show() still work because the views are already inside the
          // dialog; each option runs its action and then dismisses the sheet, and My city reuses
          // the offer page.
          ivMyCity.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // My city
                  openWeb_offer();
                  mBottomSheetDialog.dismiss();
              }
          });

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

        // Sharing does not finish Home; only the sheet is dismissed.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
                mBottomSheetDialog.dismiss();
            }
        });

        // The rate option opens the partner page through openWeb_earn.
        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb_earn();
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Starts the city activity and finishes Home so it does not stay on the back stack; a later
     * Home is created fresh and reads the preference again.
     */
    public void openCity(){
        Intent act = new Intent(Home.this,city.class);
        startActivity(act);
        finish();
    }

    /**
     * The intent carries no extras; the address travels through Global.homeURL, so it is set
     * before startActivity. Example: city Pune gives offer.php?city=Pune, with the city appended
     * exactly as read.
     */
    public void openWeb_offer(){
        Intent act = new Intent(Home.this,web.class);
        Global.homeURL = "http://cityguide.example/bzcityoffer/offer.php?city="+city_name.toString();

        startActivity(act);
        finish();
    }

    /**
     * Same pattern as openWeb_offer, using the news page with the city appended.
     */
    public void openWeb_news(){
        Intent act = new Intent(Home.this,web.class);
        Global.homeURL = "http://cityguide.example/bzcityoffer/news.php?city="+city_name.toString();

        startActivity(act);
        finish();
    }

    /**
     * Fixed partner-page address with no city in it, then the same start-and-finish steps.
     */
    public void openWeb_earn(){
        Intent act = new Intent(Home.this,web.class);
        Global.homeURL = "http://cityguide.example/bzoffer/bzpartner.php";

        startActivity(act);
        finish();
    }

    /**
     * Fixed registration address, independent of the city.
     */
    public void openWeb_register(){
        Intent act = new Intent(Home.this,web.class);
        Global.homeURL = "http://cityguide.example/bzoffer/bazar.php";

        startActivity(act);
        finish();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; Home closes only through Yes, while No has a null
        // listener and just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing...")
                .setMessage("Are you sure to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Fixed ad-page address, independent of the city.
     */
    public void openWeb_ad(){
        Intent act = new Intent(Home.this,web.class);
        Global.homeURL = "http://cityguide.example/bzoffer/ad.php";

        startActivity(act);
        finish();
    }
    /**
     * Handles taps from the category icons: the view's id selects a short category code, which
     * goes into the card page address together with the city. Example: ivDr with city Pune gives
     * mycard.php?id=doctor&city=Pune. Each listed case starts the web activity itself, and
     * finish() runs after the switch whatever the id.
     */
    public void openWeb_biz(View v){
        Intent act = new Intent(Home.this,web.class);
        // Starts null and is set in every listed case before use; the default case leaves it
        // untouched.
        String cat=null;

        switch(v.getId())
        {
            case R.id.ivBlood:
                 cat = "blood";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivDr:
                cat = "doctor";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivAmb:
                cat = "ambulance";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivLab:
                cat = "lab";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivScan:
                cat = "scan";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivStore:
                cat = "medicalstore";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivTaxi:
                cat = "taxi";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivAuto:
                cat = "auto";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivBus:
                cat = "bus";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivTruck:
                cat = "rw";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivAtmbl:
                cat = "atmbl";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivCrane:
                cat = "cr";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;
            case R.id.ivGStore:
                cat = "gen";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivKirana:
                cat = "kr";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivFashion:
                cat = "fashion";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivElectronic:
                cat = "el";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivComputer:
                cat = "computernit";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivGift:
                cat = "bag";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivChoupati:
                cat = "cht";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivFastfood:
                cat = "fastfood";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivCafe:
                cat = "tea";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivRstrnt:
                cat = "rest";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivDrinks:
                cat = "drinks";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivSchool:
                cat = "school";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivCollege:
                cat = "college";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            case R.id.ivTution:
                cat = "chng";
                Global.homeURL = "http://cityguide.example/bzcityoffer/mycard.php?id="+cat.toString()+"&city="+city_name.toString();
                startActivity(act);
                break;

            // An id not in the list only sets the site root as homeURL; no activity starts here,
            // and finish() below still closes Home.
            default:
                Global.homeURL = "http://cityguide.example";
                break;
        }

        // finish after open web
        finish();

    }

    /**
     * Opens the store listing for this app's own package through a market URI; if no installed app
     * handles that scheme, startActivity throws ActivityNotFoundException and a toast is shown
     * instead.
     */
    private  void  launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

        }

    }
    /**
     * Sends a plain-text store link for the fixed package in.qtime.bazar through a chooser, so the
     * user picks the receiving app; Home stays open.
     */
    public void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);

        share.setType("text/plain");
        // With this flag the chosen share target is cleared from the task when the task is reset,
        // for example when relaunched from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, "Share App");

        share.putExtra(
                Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + "in.qtime.bazar");
        startActivity(Intent.createChooser(share, "Share link!"));

    }
}
