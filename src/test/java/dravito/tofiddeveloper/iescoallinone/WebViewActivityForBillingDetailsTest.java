package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityForBillingDetailsTest {

    @Test
    public void eachPortalLogsInWithItsOwnSavedLogin() {
        Object[][] portals = {
                {R.id.billing_details_button, "Billing Details", "myUsername", "myPassword",
                        "document.getElementById('txtUsername').value ='", "document.getElementById('txtPassword').value ='",
                        "javascript:document.getElementById('btnLogin').click()"},
                {R.id.defaulter_list_button, "Defaulter List", "myUsername1", "myPassword1",
                        "document.getElementsByName('UN')[0].value='", "document.getElementsByName('PW')[0].value='",
                        "javascript:document.getElementsByTagName('form')[0].submit();"},
                {R.id.dashboard_button, "Dashboard", "myUsername2", "myPassword2",
                        "document.getElementById('P101_USERNAME').value ='", "document.getElementById('P101_PASSWORD').value ='",
                        "javascript:document.getElementsByTagName('form')[0].submit();"},
        };
        for (Object[] portal : portals) {
            WebViewActivityForBillingDetails screen = open((Integer) portal[0], WebViewActivityForBillingDetails.class);
            assertEquals(portal[1], screen.toolbarTitle.getText().toString());
            String username = "user of " + portal[1];
            Screens.assertLogin(screen, screen.webView, (String) portal[2], (String) portal[3], username, "p'w",
                    "javascript:(function(){" + portal[4] + username + "';})();",
                    "javascript:(function(){" + portal[5] + "p\\'w';})();",
                    (String) portal[6]);
        }
        for (Object[] portal : portals) {
            WebViewActivityForBillingDetails screen = open((Integer) portal[0], WebViewActivityForBillingDetails.class);
            assertEquals("user of " + portal[1], screen.usernameField.getText().toString());
            assertEquals("p'w", screen.passwordField.getText().toString());
        }
    }

    @Test
    public void servicesWithoutLoginHideTheBox() {
        WebViewActivityForBillingDetails sms = open(R.id.sms_registration_button, WebViewActivityForBillingDetails.class);
        assertEquals("SMS Registration", sms.toolbarTitle.getText().toString());
        assertEquals(View.GONE, sms.boxLayout.getVisibility());
        assertEquals(View.GONE, sms.printButton.getVisibility());

        WebViewActivityForBillingDetails tariff = Screens.openWithUrl(WebViewActivityForBillingDetails.class, R.string.tariff_rate);
        assertEquals("Tariff Rates", tariff.toolbarTitle.getText().toString());
        assertEquals(View.GONE, tariff.boxLayout.getVisibility());
        assertEquals(View.VISIBLE, tariff.printButton.getVisibility());
    }

    @Test
    public void printBackRefreshAndDesktopView() {
        final WebViewActivityForBillingDetails screen = open(R.id.billing_details_button, WebViewActivityForBillingDetails.class);
        Screens.assertDesktopAgent(screen.webView);
        Screens.assertRefreshAndTitle(screen.webView, screen.refreshLayout, screen.titleView);
        Screens.assertPrints(new Runnable() {
            @Override
            public void run() {
                screen.printButton.performClick();
            }
        });
        Screens.assertPrints(new Runnable() {
            @Override
            public void run() {
                shadowOf(screen).clickMenuItem(R.id.savebtn);
            }
        });
        Screens.assertBack(screen, screen.webView, screen.boxLayout);

        WebViewActivityForBillingDetails other = open(R.id.dashboard_button, WebViewActivityForBillingDetails.class);
        other.backButton.performClick();
        Screens.assertHomeOpened(other);
        assertFalse(WebViewActivityForBillingDetails.interstitialAd.isReady());
    }
}
