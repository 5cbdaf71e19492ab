// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner: a solid placeholder once loaded. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        // loads never fail here, so the listener is never told anything
    }

    public void loadAd(AdRequest request) {
        // Nothing is fetched; the view is only tinted.
        setBackgroundColor(Color.rgb(255, 193, 7));
    }
}
