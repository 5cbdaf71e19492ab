/*
 * Tests the bill lookup screen that the home bill button opens. Submitting with no reference
 * number shows a toast and injects nothing into the page. A reference is written into the page's
 * search box by a script, with its quote escaped, and a second script clicks the search button.
 * The top bar is hidden and the reference is saved, and a fresh screen shows it again. The second
 * test runs the shared checks from Screens for desktop user agent, pull to refresh, printing by
 * button and by menu, and back, then checks that the back button goes home.
 */
package dravito.tofiddeveloper.iescoallinone;

import static dravito.tofiddeveloper.iescoallinone.Screens.loaded;
import static dravito.tofiddeveloper.iescoallinone.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DravitoBillsTest {

    @Test
    public void submitLooksUpTheReferenceAndRemembersIt() {
        DravitoBills bills = open(R.id.bill_button, DravitoBills.class);
        // RecordingWebView's list only grows, so the count before the click is the baseline for
        // "nothing loaded".
        int loads = loaded(bills.webView).size();
        bills.submitButton.performClick();
        assertEquals("Enter reference no", ShadowToast.getTextOfLatestToast());
        assertEquals(loads, loaded(bills.webView).size());

        // The apostrophe checks escaping, because the reference ends up inside a single-quoted
        // JavaScript string.
        bills.refNoField.setText("1234'5");
        bills.submitButton.performClick();
        List<String> urls = loaded(bills.webView);
        // The value script must come just before the click script. Inside the literal, 1234'5
        // becomes '1234\'5'.
        assertEquals("javascript:(function(){document.getElementById('searchTextBox').value ='1234\\'5';})();",
                urls.get(urls.size() - 2));
        assertEquals("javascript:document.getElementById('b1').click()", urls.get(urls.size() - 1));
        assertEquals(View.GONE, bills.topBar.getVisibility());
        assertEquals("1234'5", PreferenceManager.getDefaultSharedPreferences(bills).getString("myRefnoFesco", null));

        // A new screen instance has to read the reference back from default shared preferences
        // under "myRefnoFesco".
        DravitoBills again = open(R.id.bill_button, DravitoBills.class);
        assertEquals("1234'5", again.refNoField.getText().toString());
    }

    @Test
    public void printBackRefreshAndDesktopView() {
        final DravitoBills bills = open(R.id.bill_button, DravitoBills.class);
        Screens.assertDesktopAgent(bills.webView);
        // No title view is passed, so only the refresh behaviour is checked here.
        Screens.assertRefreshAndTitle(bills.webView, bills.swipeRefresh, null);
        Screens.assertPrints(new Runnable() {
            @Override
            public void run() {
                bills.printButton.performClick();
            }
        });
        Screens.assertPrints(new Runnable() {
            @Override
            public void run() {
                shadowOf(bills).clickMenuItem(R.id.savebtn);
            }
        });
        Screens.assertBack(bills, bills.webView, bills.topBar);

        // A second instance is used because assertBack has already sent the first one home and
        // left it finishing.
        DravitoBills other = open(R.id.bill_button, DravitoBills.class);
        other.backButton.performClick();
        Screens.assertHomeOpened(other);
    }
}
