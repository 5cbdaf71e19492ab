/*
 * Tests the plain web screen that the tariff rates button opens. The first test checks that the
 * banner is drawn and the interstitial is ready, and runs the shared desktop agent, refresh and
 * title, and back checks. It then checks that the home button on a second instance starts
 * MainActivity. The second test checks that a page taken through its whole lifecycle can be
 * garbage collected.
 */
package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheChosenPageWithAdsAndGoesHome() {
        WebViewActivity page = open(R.id.tariff_rates_button, WebViewActivity.class);
        assertNotNull(page.bannerAd.getBackground());
        // Ready means loaded and not yet shown.
        assertTrue(page.interstitialAd.isReady());
        Screens.assertDesktopAgent(page.webView);
        Screens.assertRefreshAndTitle(page.webView, page.refreshLayout, page.titleView);
        // This screen passes no view for back to show again.
        Screens.assertBack(page, page.webView, null);

        WebViewActivity other = open(R.id.tariff_rates_button, WebViewActivity.class);
        other.findViewById(R.id.home_button).performClick();
        Screens.assertHomeOpened(other);
    }

    @Test
    public void aClosedPageIsReleased() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tariff_rates_button).performClick();
        ActivityController<WebViewActivity> page =
                Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        page.get().findViewById(R.id.home_button).performClick();
        // The weak reference is taken after pause, stop and destroy, so only other live references
        // can keep the page reachable.
        WeakReference<WebViewActivity> closed = new WeakReference<>(page.pause().stop().destroy().get());
        // Drops the test's own strong reference through the controller.
        page = null;
        // A new home screen replaces the closed page as the latest activity, for example for the
        // application's currentActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        System.gc();
        assertNull(closed.get());
    }
}
