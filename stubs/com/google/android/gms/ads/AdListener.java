// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
