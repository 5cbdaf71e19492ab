/*
 * Replaces Robolectric's WebView shadow with one that records every loadUrl argument for each
 * WebView before passing the call on. Tests read the list through loaded() to check JavaScript
 * URLs in order, which the last-URL getter alone cannot show.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's WebView, keeping every URL loaded, scripts included (see robolectric.properties). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    /**
     * There is one list per shadowed WebView and it is never cleared, so tests compare its size
     * before and after an action.
     */
    private final List<String> loaded = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loaded.add(url);
        super.loadUrl(url);
    }

    /**
     * Shadow.extract only returns this type when this class is configured as the WebView shadow.
     * Otherwise the cast throws.
     */
    static List<String> loaded(WebView webView) {
        return ((RecordingWebView) Shadow.extract(webView)).loaded;
    }
}
