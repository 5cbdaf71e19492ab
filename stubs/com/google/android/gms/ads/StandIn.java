// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers on the main thread later, as the real SDK answers after its network round trip. */
public final class StandIn {
    private StandIn() {
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A full-screen ad is shown, then closed at once. */
    public static void show(final FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        // Dismissal is posted, so it always arrives after shown.
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
