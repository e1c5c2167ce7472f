// Stand-in for the ad service's banner view (not served here): fetches no ad and shows a plain
// "Ad" placeholder once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The text is set at once, while the real banner fills in after an asynchronous fetch.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFEEEEEE);
        setTextColor(0xFF212121);
        setText("Ad");
    }
}
