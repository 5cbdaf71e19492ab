package dravito.tofiddeveloper.iescoallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** What the tests do as a user: start the app, press a home button, use the screen it opens. */
final class Screens {
    private Screens() {
    }

    /** The three portals: home button, URL, title, the keys their login is saved under, the page's own form. */
    static final Object[][] PORTALS = {
            {R.id.billing_details_button, R.string.btn3_url, "Billing Details", "myUsername", "myPassword",
                    "document.getElementById('txtUsername').value =", "document.getElementById('txtPassword').value =",
                    "javascript:document.getElementById('btnLogin').click()"},
            {R.id.defaulter_list_button, R.string.btn4_url, "Defaulter List", "myUsername1", "myPassword1",
                    "document.getElementsByName('UN')[0].value=", "document.getElementsByName('PW')[0].value=",
                    "javascript:document.getElementsByTagName('form')[0].submit();"},
            {R.id.dashboard_button, R.string.btn5_url, "Dashboard", "myUsername2", "myPassword2",
                    "document.getElementById('P101_USERNAME').value =", "document.getElementById('P101_PASSWORD').value =",
                    "javascript:document.getElementsByTagName('form')[0].submit();"},
    };

    /** Launches the home screen, presses a button and starts the screen it asks for, as Android would. */
    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        // Each call builds a new home, so the URL it stores comes from this button.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        // The started intent is replayed as is, so the screen sees exactly the extras home put in.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // This fails if the button starts any other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts a screen with the URL a home button would hand it. */
    static <T extends Activity> T openWithUrl(Class<T> screen, int urlId) {
        String url = string(urlId);
        // It writes both places home writes, for screen and URL pairings that no home button
        // makes.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedUrl", 0).edit().putString("sharedUrl", url).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> loaded(WebView webView) {
        return RecordingWebView.loaded(webView);
    }

    static String lastLoaded(WebView webView) {
        // Only the newest URL; loaded() gives the whole history.
        return shadowOf(webView).getLastLoadedUrl();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void idle() {
        // This runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertHomeOpened(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Back goes back in the page (showing shownAgain again), then twice within 3.5 s returns home. */
    static void assertBack(Activity screen, WebView webView, View shownAgain) {
        if (shownAgain != null) {
            // The view is hidden first, so the check below proves going back shows it again.
            shownAgain.setVisibility(View.GONE);
        }
        shadowOf(webView).setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        if (shownAgain != null) {
            assertEquals(View.VISIBLE, shownAgain.getVisibility());
        }

        shadowOf(webView).setCanGoBack(false);
        screen.onBackPressed();
        assertEquals("Press Back again for Home Page", ShadowToast.getTextOfLatestToast());
        // After 3.5 s the first press has lapsed, so the next press only starts a new pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        screen.onBackPressed();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertHomeOpened(screen);
    }

    /** A pull reloads; the indicator stops at half progress or when the page finishes; the title is shown. */
    static void assertRefreshAndTitle(WebView webView, SwipeRefreshLayout refreshLayout, TextView titleView) {
        int reloads = shadowOf(webView).getReloadInvocations();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refreshLayout, "mListener")).onRefresh();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = lastLoaded(webView);
        client.onPageStarted(webView, url, null);
        assertTrue(refreshLayout.isRefreshing());
        // At 49 the indicator keeps spinning; 50 is the first value that stops it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 49);
        assertTrue(refreshLayout.isRefreshing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertFalse(refreshLayout.isRefreshing());

        // The page is started again so that onPageFinished alone must stop the indicator.
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        assertFalse(refreshLayout.isRefreshing());
        if (titleView != null) {
            assertEquals(webView.getTitle(), titleView.getText().toString());
        }
    }

    /** The platform part of the user agent is swapped for a desktop one. */
    static void assertDesktopAgent(WebView webView) {
        String agent = webView.getSettings().getUserAgentString();
        assertTrue(agent, agent.contains("X11; Linux x86_64"));
        assertFalse(agent, agent.contains("Android"));
    }

    /** Get Bill: both fields empty gives a toast; else the login is saved and the page's form filled and sent. */
    static void assertLogin(Activity screen, WebView webView, String usernameKey, String passwordKey,
                            String username, String password, String... scripts) {
        EditText usernameField = screen.findViewById(R.id.username);
        EditText passwordField = screen.findViewById(R.id.password);
        // Both fields are cleared; the toast case is checked only with both empty.
        usernameField.setText("");
        passwordField.setText("");
        int loads = loaded(webView).size();
        screen.findViewById(R.id.getbill).performClick();
        assertEquals("Please Enter Username and password", ShadowToast.getTextOfLatestToast());
        assertEquals(loads, loaded(webView).size());

        usernameField.setText(username);
        passwordField.setText(password);
        screen.findViewById(R.id.getbill).performClick();
        List<String> urls = loaded(webView);
        // The scripts must be the last loads, in order: username, password, submit.
        assertEquals(Arrays.asList(scripts), urls.subList(urls.size() - scripts.length, urls.size()));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(username, prefs.getString(usernameKey, null));
        assertEquals(password, prefs.getString(passwordKey, null));
        assertEquals(View.GONE, screen.findViewById(R.id.boxlayout).getVisibility());
    }

    /** Pressing reaches PrintManager.print, which has no print service to hand the job to here. */
    static void assertPrints(Runnable press) {
        ShadowLog.clear();
        press.run();
        // Exactly one PrintManager log line shows the print call was reached.
        assertEquals(1, ShadowLog.getLogsForTag("PrintManager").size());
    }
}
