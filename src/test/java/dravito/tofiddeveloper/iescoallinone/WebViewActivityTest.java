package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheChosenPageWithAdsAndGoesHome() {
        WebViewActivity page = open(R.id.tariff_rates_button, WebViewActivity.class);
        assertNotNull(page.bannerAd.getBackground());
        assertTrue(WebViewActivity.interstitialAd.isReady());
        Screens.assertDesktopAgent(page.webView);
        Screens.assertRefreshAndTitle(page.webView, page.refreshLayout, page.titleView);
        Screens.assertBack(page, page.webView, null);

        WebViewActivity other = open(R.id.tariff_rates_button, WebViewActivity.class);
        other.findViewById(R.id.home_button).performClick();
        Screens.assertHomeOpened(other);
    }
}
