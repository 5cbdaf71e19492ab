// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                // The status holds no adapter states.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
