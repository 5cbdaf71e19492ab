/*
 * Handles an app open ad leaving the screen, whether it was dismissed or failed to show. In both
 * cases it clears the shared manager's ad and showing flag, then asks the manager to load the next
 * ad with the stored activity.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import dravito.tofiddeveloper.iescoallinone.MyApplication;

import java.util.Objects;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager manager;
    public final MyApplication.AppOpenAdCallback token;
    public final Activity activity;

    /**
     * Stores references only; nothing happens until the ads SDK fires one of the callbacks.
     */
    public AppOpenFullScreenCallback(MyApplication.AppOpenAdManager appOpenAdManager, MyApplication.AppOpenAdCallback token, Activity activity) {
        this.manager = appOpenAdManager;
        this.token = token;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        // Clearing showing lets onMoveToForeground and onActivityStarted act again, and loadAd
        // below gets past its guard because the ad reference is now null.
        manager.showing = false;

        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // Throws NullPointerException if the token is null, before any reload is requested.
        Objects.requireNonNull(token);
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.showing = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        Objects.requireNonNull(token);
        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
