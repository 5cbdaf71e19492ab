/*
 * Tests the app-open ad manager held by MyApplication as the app moves between background and
 * foreground. The first test follows one ad: loaded when the home screen first comes up, shown on
 * the next return to the foreground, then cleared and replaced once it is dismissed. The second
 * test checks that repeated load requests give one load, that an ad four hours old is replaced and
 * not shown, and that a failed show clears the ad and loads another. Both tests share the
 * ProcessLifecycleOwner, so the first test leaves it stopped for the tests after it.
 */
package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.AppOpenAdToken;
import app.ads.AppOpenFullScreenCallback;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void adLoadedOnFirstForegroundIsShownOnTheNext() {
        // The host's part: Android starts ProcessLifecycleOwner from the manifest's provider
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;

        // setup() takes the activity through resume, and by then the application tracks it as
        // currentActivity and the first ad has loaded.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(home.get(), app.currentActivity);
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        // The first foreground only loads. Nothing is shown yet.
        assertFalse(manager.showing);

        home.pause().stop();
        // ProcessLifecycleOwner sends its stop only after a short delay, so a second of idle time
        // is needed before the process counts as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart();
        assertTrue(manager.showing);
        // The ad on screen is still held until it is dismissed.
        assertSame(loaded, manager.appOpenAd);
        // The test expects currentActivity to stay the home screen while a second screen has only
        // been created and started.
        ActivityController<WebViewActivity> other = Robolectric.buildActivity(WebViewActivity.class).create().start();
        assertSame(home.get(), app.currentActivity);

        // dismissed: cleared and a new one loaded
        idle();
        assertFalse(manager.showing);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);

        // ProcessLifecycleOwner lives on: leave it stopped for the tests after this one
        other.stop();
        home.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void oneLoadAtATimeAndOnlyAdsUnderFourHoursOldAreShown() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.AppOpenAdManager manager = app.appOpenAdManager;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        // The second call comes while a load is in flight and the third once an ad is held. Only
        // one entry under the manager's log tag is expected for all three.
        manager.loadAd(activity);
        assertTrue(manager.loading);
        manager.loadAd(activity);
        idle();
        manager.loadAd(activity);
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAdManager").size());
        AppOpenAd loaded = manager.appOpenAd;

        // This moves the load time back by exactly 4 × 60 × 60 × 1000 = 14,400,000 ms, so the ad
        // counts as too old.
        manager.loadTime -= 4 * 60 * 60 * 1000L;
        app.onMoveToForeground();
        // A stale ad is not shown. A replacement load starts instead, and it completes on the next
        // idle.
        assertFalse(manager.showing);
        idle();
        assertNotSame(loaded, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());

        // The callback is built directly with a fresh token, so its failure path runs without a
        // real show.
        new AppOpenFullScreenCallback(manager, new AppOpenAdToken(manager), activity)
                .onAdFailedToShowFullScreenContent(new AdError("no fill"));
        assertNull(manager.appOpenAd);
        // A failed show drops the ad and starts a reload at once.
        assertTrue(manager.loading);
        idle();
        assertTrue(manager.isAdAvailable());
    }
}
