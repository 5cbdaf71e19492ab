/*
 * Tests the login web screen for the three portals in Screens.PORTALS, for services that need no
 * login, and for the behaviour all screens share. The first loop logs in to each portal with its
 * own username and checks that the scripts fill the page's own fields with quotes escaped. The
 * second loop reopens every portal afterwards and expects each login filled in again, which shows
 * that each portal keeps its login under its own preference keys. The other tests check the SMS
 * and tariff layouts, and the refresh, print and back flows ending with the back button going
 * home.
 */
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
        // Per row, index 0 is the button, 2 the title, 3 and 4 the preference keys, 5 and 6 the
        // field-setting script prefixes, and 7 the submit script.
        for (Object[] portal : Screens.PORTALS) {
            WebViewActivityForBillingDetails screen = open((Integer) portal[0], WebViewActivityForBillingDetails.class);
            assertEquals(portal[2], screen.toolbarTitle.getText().toString());
            // Each portal gets a different username, so if two portals shared a key the second
            // loop would read the wrong one back.
            String username = "user of " + portal[2];
            // The password p'w must reach the page as 'p\'w' inside a single-quoted JavaScript
            // literal.
            Screens.assertLogin(screen, screen.webView, (String) portal[3], (String) portal[4], username, "p'w",
                    "javascript:(function(){" + portal[5] + "'" + username + "';})();",
                    "javascript:(function(){" + portal[6] + "'p\\'w';})();",
                    (String) portal[7]);
        }
        // This loop runs only after every portal has saved a login, so a later save that overwrote
        // an earlier one would show up here.
        for (Object[] portal : Screens.PORTALS) {
            WebViewActivityForBillingDetails screen = open((Integer) portal[0], WebViewActivityForBillingDetails.class);
            assertEquals("user of " + portal[2], screen.usernameField.getText().toString());
            assertEquals("p'w", screen.passwordField.getText().toString());
        }
    }

    @Test
    public void servicesWithoutLoginHideTheBox() {
        WebViewActivityForBillingDetails sms = open(R.id.sms_registration_button, WebViewActivityForBillingDetails.class);
        assertEquals("SMS Registration", sms.toolbarTitle.getText().toString());
        assertEquals(View.GONE, sms.boxLayout.getVisibility());
        assertEquals(View.GONE, sms.printButton.getVisibility());

        // The home tariff button opens a different screen, so this screen is started directly with
        // the tariff URL.
        WebViewActivityForBillingDetails tariff = Screens.openWithUrl(WebViewActivityForBillingDetails.class, R.string.tariff_rate);
        assertEquals("Tariff Rates", tariff.toolbarTitle.getText().toString());
        assertEquals(View.GONE, tariff.boxLayout.getVisibility());
        // Tariff keeps its print button, unlike SMS.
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

        // A fresh instance, since the first has already been sent home by assertBack.
        WebViewActivityForBillingDetails other = open(R.id.dashboard_button, WebViewActivityForBillingDetails.class);
        other.backButton.performClick();
        Screens.assertHomeOpened(other);
        // The test expects the interstitial to be no longer ready once the screen has gone home.
        assertFalse(other.interstitialAd.isReady());
    }
}
