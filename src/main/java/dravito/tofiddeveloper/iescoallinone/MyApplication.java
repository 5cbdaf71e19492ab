/*
 * Runs app open ads for the whole process. onCreate registers activity callbacks, initializes the
 * ads SDK and observes the process lifecycle. Each activity start records the current activity
 * unless an ad is showing, and each process ON_START skips, loads or shows the ad held by
 * AppOpenAdManager. The manager's fields are written both here and by AppOpenFullScreenCallback,
 * which clears them and reloads after the ad closes.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.ads.AppOpenAdToken;
import app.ads.AppOpenFullScreenCallback;

import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Created at the end of onCreate and read by onActivityStarted and onMoveToForeground.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity recorded by onActivityStarted; it serves as the context for loading and the
     * host for showing ads.
     */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Liesco/tofiddeveloper/iescoallinone/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new InitListener(this));

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        AppOpenAdToken token = new AppOpenAdToken(appOpenAdManager);
        if (appOpenAdManager.showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!appOpenAdManager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // Nothing is shown in this pass; a later foreground start shows the ad once loading
            // has finished.
            appOpenAdManager.loadAd(currentActivity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // Set before show, so a dismissal or a failure to show clears showing and starts the
            // next load.
            appOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenAdManager, token, currentActivity));
            // Set before show, so a repeated ON_START only logs and onActivityStarted leaves
            // currentActivity unchanged.
            appOpenAdManager.showing = true;
            appOpenAdManager.appOpenAd.show(currentActivity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only track the started activity while no app open ad is showing.
        if (!appOpenAdManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public interface AppOpenAdCallback {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so multidex is installed before any other
        // startup work.
        MultiDex.install(this);
    }

    /**
     * Holds at most one loaded app open ad, plus flags for a request in flight and an ad on
     * screen.
     */
    public class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean loading = false;
        public boolean showing = false;
        public long loadTime = 0;

        public final void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (loading || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous request, so a second call made meanwhile returns at the
            // guard.
            loading = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    MyApplication.this.getResources().getString(R.string.AppOpenAd),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loading = false;
                            // Stamped only on success; isAdAvailable measures the ad's age from
                            // this time.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // loading is cleared here so the next loadAd call can try again.
                            loading = false;

                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        // An ad is available if it was loaded less than four hours ago.
        public final boolean isAdAvailable() {
            // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded 3 h 59 min ago passes; one loaded
            // exactly 4 h ago does not.
            return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
        }
    }

}
