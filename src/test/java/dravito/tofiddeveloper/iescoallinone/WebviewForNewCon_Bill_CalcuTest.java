package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewForNewCon_Bill_CalcuTest {

    @Test
    public void titleNamesTheServiceAndTheLoginBoxIsHidden() {
        WebviewForNewCon_Bill_Calcu calculator = open(R.id.bill_calculator_button, WebviewForNewCon_Bill_Calcu.class);
        assertEquals("Bill Calculator", calculator.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, calculator.boxLayout.getVisibility());

        WebviewForNewCon_Bill_Calcu connection = open(R.id.new_connection_button, WebviewForNewCon_Bill_Calcu.class);
        assertEquals("New Connection", connection.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, connection.boxLayout.getVisibility());
    }

    @Test
    public void loginBranchesFillAndSubmitTheirPortalsForms() {
        Object[][] portals = {
                {R.string.btn3_url, "Billing Details", "myUsername", "myPassword",
                        "document.getElementById('txtUsername').value =", "document.getElementById('txtPassword').value =",
                        "javascript:document.getElementById('btnLogin').click()"},
                {R.string.btn4_url, "Defaulter List", "myUsername1", "myPassword1",
                        "document.getElementsByName('UN')[0].value=", "document.getElementsByName('PW')[0].value=",
                        "javascript:document.getElementsByTagName('form')[0].submit();"},
                {R.string.btn5_url, "Dashboard", "myUsername2", "myPassword2",
                        "document.getElementById('P101_USERNAME').value =", "document.getElementById('P101_PASSWORD').value =",
                        "javascript:document.getElementsByTagName('form')[0].submit();"},
        };
        for (Object[] portal : portals) {
            WebviewForNewCon_Bill_Calcu screen = Screens.openWithUrl(WebviewForNewCon_Bill_Calcu.class, (Integer) portal[0]);
            assertEquals(portal[1], screen.getSupportActionBar().getTitle().toString());
            Screens.assertLogin(screen, screen.webView, (String) portal[2], (String) portal[3], "user", "p\"w",
                    "javascript:(function(){" + portal[4] + "\"user\";})();",
                    "javascript:(function(){" + portal[5] + "\"p\\\"w\";})();",
                    (String) portal[6]);
            WebviewForNewCon_Bill_Calcu again = Screens.openWithUrl(WebviewForNewCon_Bill_Calcu.class, (Integer) portal[0]);
            assertEquals("user", again.usernameText.getText().toString());
        }
    }

    @Test
    public void printHomeBackRefreshAndDesktopView() {
        final WebviewForNewCon_Bill_Calcu screen = open(R.id.bill_calculator_button, WebviewForNewCon_Bill_Calcu.class);
        Screens.assertDesktopAgent(screen.webView);
        Screens.assertRefreshAndTitle(screen.webView, screen.swipeRefreshLayout, screen.titleView);
        Screens.assertPrints(new Runnable() {
            @Override
            public void run() {
                screen.findViewById(R.id.print_button).performClick();
            }
        });
        Screens.assertBack(screen, screen.webView, screen.boxLayout);

        WebviewForNewCon_Bill_Calcu other = open(R.id.new_connection_button, WebviewForNewCon_Bill_Calcu.class);
        other.findViewById(R.id.home_button).performClick();
        Screens.assertHomeOpened(other);
    }
}
