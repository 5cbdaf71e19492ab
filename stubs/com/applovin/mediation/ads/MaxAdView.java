// Stand-in for the AppLovin SDK (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner: a solid placeholder once loaded. */
public class MaxAdView extends View {
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        // It only colours the view; the SDK fetches an ad.
        setBackgroundColor(Color.rgb(179, 229, 252));
    }

    public void startAutoRefresh() {
        // a blank banner has nothing to refresh
    }
}
