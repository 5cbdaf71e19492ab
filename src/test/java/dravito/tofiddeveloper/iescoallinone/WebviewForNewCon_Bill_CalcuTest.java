/*
 * Tests the calculator and new connection screen. Opened from the home buttons, it takes its title
 * from the URL and keeps the login box hidden. Started with a portal's URL, it shows that portal's
 * title, fills the page's form with double-quoted scripts and remembers the username. The last
 * test runs the desktop agent, refresh and title, print and back checks, and checks that the home
 * button opens MainActivity.
 */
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
        for (Object[] portal : Screens.PORTALS) {
            // The home portal buttons open the billing details screen, so this screen is started
            // directly with each portal's URL.
            WebviewForNewCon_Bill_Calcu screen = Screens.openWithUrl(WebviewForNewCon_Bill_Calcu.class, (Integer) portal[1]);
            assertEquals(portal[2], screen.getSupportActionBar().getTitle().toString());
            // Here values are written in double quotes, so p"w must become "p\"w" in the script.
            Screens.assertLogin(screen, screen.webView, (String) portal[3], (String) portal[4], "user", "p\"w",
                    "javascript:(function(){" + portal[5] + "\"user\";})();",
                    "javascript:(function(){" + portal[6] + "\"p\\\"w\";})();",
                    (String) portal[7]);
            // A new instance has to read the saved username back from preferences.
            WebviewForNewCon_Bill_Calcu again = Screens.openWithUrl(WebviewForNewCon_Bill_Calcu.class, (Integer) portal[1]);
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
        // No view is passed, because back on this screen does not show the login box.
        Screens.assertBack(screen, screen.webView, null);
        // The login box stays hidden after back, since the calculator URL needs no login.
        assertEquals(View.GONE, screen.boxLayout.getVisibility());

        // A separate instance checks the home button, because the first one has already gone home.
        WebviewForNewCon_Bill_Calcu other = open(R.id.new_connection_button, WebviewForNewCon_Bill_Calcu.class);
        other.findViewById(R.id.home_button).performClick();
        Screens.assertHomeOpened(other);
    }
}
