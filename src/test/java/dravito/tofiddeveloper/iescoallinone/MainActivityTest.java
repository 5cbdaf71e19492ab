/*
 * Tests the home screen as MainActivity starts it. Each row of the button table gives a button id,
 * the screen class it must start and the URL resource it must pass. The screen that opens must
 * carry that URL in its "url" extra and in the "sharedUrl" preference, and its WebView must have
 * loaded it last. The bill button is checked apart, against the URL field of DravitoBills itself.
 * Other tests check that both home ads are drawn and that back asks before exit: "No" keeps the
 * activity and "Yes" finishes it.
 */
package dravito.tofiddeveloper.iescoallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static dravito.tofiddeveloper.iescoallinone.Screens.lastLoaded;
import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static dravito.tofiddeveloper.iescoallinone.Screens.string;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app as Android starts it: MyApplication from the manifest, the launcher MainActivity, then a button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreenWithItsUrl() {
        // Columns are button id, expected screen class and URL string resource. Three screen
        // classes are shared among the seven buttons.
        Object[][] buttons = {
                {R.id.billing_details_button, WebViewActivityForBillingDetails.class, R.string.btn3_url},
                {R.id.defaulter_list_button, WebViewActivityForBillingDetails.class, R.string.btn4_url},
                {R.id.dashboard_button, WebViewActivityForBillingDetails.class, R.string.btn5_url},
                {R.id.sms_registration_button, WebViewActivityForBillingDetails.class, R.string.smsRegUrl},
                {R.id.bill_calculator_button, WebviewForNewCon_Bill_Calcu.class, R.string.btn2_url},
                {R.id.new_connection_button, WebviewForNewCon_Bill_Calcu.class, R.string.btn6_url},
                {R.id.tariff_rates_button, WebViewActivity.class, R.string.tariff_rate},
        };
        for (Object[] button : buttons) {
            // The class column is typed Object, so it is cast back to an Activity class to satisfy
            // open's generic bound.
            @SuppressWarnings("unchecked")
            Activity screen = open((Integer) button[0], (Class<? extends Activity>) button[1]);
            String url = string((Integer) button[2]);
            assertEquals(url, screen.getIntent().getStringExtra("url"));
            // The preference is read through the opened screen, and it has to match the value that
            // MainActivity wrote for the same file and key.
            assertEquals(url, screen.getSharedPreferences("sharedUrl", Context.MODE_PRIVATE).getString("sharedUrl", null));
            assertEquals(url, lastLoaded((WebView) screen.findViewById(R.id.webview)));
        }
        // The bill button carries no URL, so the test compares against the page DravitoBills names
        // itself.
        DravitoBills bills = open(R.id.bill_button, DravitoBills.class);
        assertEquals(bills.url, lastLoaded(bills.webView));
    }

    @Test
    public void adsFillTheHomeScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A loaded ad is detected by a background on its view, for both the native template and
        // the banner.
        assertNotNull(home.findViewById(R.id.my_template).getBackground());
        assertNotNull(home.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing the dialog is posted, so the looper must run before its state is checked.
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(home.isFinishing());
    }
}
