/*
 * Shows a web page whose address is read from the "sharedUrl" preference, with a title line,
 * swipe-to-refresh and AppLovin banner and interstitial ads. onCreate finds the views, starts the
 * ad SDKs, configures the WebView and its two clients, and loads the page. It then replaces the
 * platform part of the user agent with a Linux desktop one and reloads, so the site serves its
 * desktop layout. The page-start, progress and page-finish callbacks all drive the same refresh
 * spinner and title view. Back first walks the WebView history, then needs a second press within
 * 3.5 seconds to open MainActivity.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Registered as the interstitial's listener in onCreate; every ad callback below is empty, so ad
 * events change nothing in this activity.
 */
public class WebViewActivity extends AppCompatActivity implements MaxAdListener {
    public WebView webView;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    public String homeUrl;
    public String userAgent;
    public String platformAgentPart;
    public SharedPreferences prefs;

    // AppLovin Ads.........
    public MaxAdView bannerAd;
    /**
     * Created and loaded in onCreate; no method in this activity calls showAd on it.
     */
    public MaxInterstitialAd interstitialAd;


    /**
     * Opens MainActivity and finishes this activity so it is not left on the back stack; the View
     * parameter is not used.
     */
    public void gotoHomeScreen(View view) {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Counts Back presses made while the WebView has no history left; the first such press sets it
     * to 1 and a delayed task clears it 3500 ms later.
     */
    public int backPressCount = 0;
    @Override
    public void onBackPressed() {
        // History inside the WebView is consumed first, so the home-screen logic below only runs
        // on the first page loaded.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            // Example: a first press at 0 ms shows the toast and sets the count to 1. A press at
            // 2000 ms sees 1 and goes home, while a press at 4000 ms finds the count reset to 0
            // and only shows the toast again.
            if (backPressCount >= 1) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                Toast.makeText(this, "Press Back again for Home Page", Toast.LENGTH_SHORT).show();
                backPressCount++;
                // A Handler created with no arguments uses the calling thread's looper, here the
                // main thread, so the reset runs on the same thread that reads the count.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 3500);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        titleView = findViewById(R.id.websiteTitle);
        refreshLayout = findViewById(R.id.swiperefreshLayout);
        //RecevingShare Prefs value...........
        prefs = getSharedPreferences("sharedUrl",MODE_PRIVATE);

        // Get Value from sharedPref Main Screen List Sitting......
        homeUrl = prefs.getString("sharedUrl","https://www.google.com/");

        webView = findViewById(R.id.webview);

        //Initialize Google Mobile Ads SDK........
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID",this);
        interstitialAd.setListener(this);

        //Load the Interstitial Ad..........
        interstitialAd.loadAd();
        //Show Banner Ad Here........................
        bannerAd = findViewById(R.id.bannerid);
        // After the first load, auto refresh keeps the banner fetching new ads on its own.
        bannerAd.loadAd();
        bannerAd.startAutoRefresh();

        final WebSettings webSettings = webView.getSettings();

        // The sites shown depend on JavaScript; the SuppressLint annotation on onCreate silences
        // the lint warning for this call.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Overview mode together with a wide viewport scales a desktop-width page to the screen
        // width, which matters once the user agent is switched to desktop below.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient()
        {
            //show the web page title
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner turns on at every navigation, including link clicks; the title read
                // here can still belong to the previous page.
                refreshLayout.setRefreshing(true);
                titleView.setText(webView.getTitle());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
                titleView.setText(webView.getTitle());
            }

        });
        //once progress reaches 50..stop the refresh indicator
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner is hidden at half progress so the page can be read while it finishes
                // loading; onPageFinished hides it again with no further effect.
                if (newProgress >= 50){
                    refreshLayout.setRefreshing(false);
                }
                titleView.setText(webView.getTitle());
            }
        });


        //Attach refresh listener
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The title set right after reload is still the old one; the client callbacks
                // update it as the new load progresses.
                webView.reload();
                titleView.setText(webView.getTitle());
            }
        });

        // This first load uses the default user agent; the reload at the end of onCreate repeats
        // it with the desktop agent.
        webView.loadUrl(homeUrl);

        //Trick to load Desktop Version................
        userAgent = webView.getSettings().getUserAgentString();

        try {
            // Takes the text from the first "(" to the first ")". For example, "Mozilla/5.0
            // (Linux; Android 10; K) AppleWebKit/537.36" yields "(Linux; Android 10; K)", which
            // the next line replaces with "(X11; Linux x86_64)".
            platformAgentPart = webView.getSettings().getUserAgentString().substring(userAgent.indexOf("("), userAgent.indexOf(")") + 1);

            userAgent = webView.getSettings().getUserAgentString().replace(platformAgentPart, "(X11; Linux x86_64)");
        }catch(Exception e) {
            // If the agent lacks "(" or ")", indexOf returns -1 and substring throws. userAgent
            // then still holds the unmodified string, so the setter below keeps the default agent.
            e.printStackTrace();
        }

        webView.getSettings().setUserAgentString(userAgent);
        // Restarts the load begun above so the page is fetched again with the new agent.
        webView.reload();

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
