/*
 * Shows a bill lookup page in a WebView and drives it from native controls. A saved reference
 * number is restored into a text field; submit saves it, fills the page's search box by JavaScript
 * and clicks the page's button. An interstitial ad is loaded in onCreate and shown at most once,
 * on the first submit after it arrives, through the static field that InterstitialLoadCallback
 * fills. The page is reloaded with a desktop-style user agent, and the swipe layout's spinner
 * follows page loads.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.utils.Logger;

import app.ads.InterstitialCallback;

public class DravitoBills extends AppCompatActivity {

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Start page, loaded near the end of onCreate and fetched again after the user agent change.
     */
    public String url = "http://dbill.pitc.com.pk:888/iescobill";

    public ImageView backButton,printButton;
    /**
     * Counts back presses made with no page history; reset to 0 3.5 seconds after the first one.
     */
    public int backPressCount = 0;
    public AdRequest adRequest;
    /**
     * Static, so it is shared by every instance of this activity; null means no ad is ready or the
     * last one was already shown.
     */
    public static InterstitialAd interstitialAd;
    public LinearLayout topBar;
    public Button submitButton;
    public EditText refNoField;
    public String refNo;
    public String userAgent;
    public String osPart;

    /**
     * Prints what the WebView currently shows through the system print service, with A4
     * preselected; the view argument is ignored in favour of the webView field.
     */
    public void printPDF(View view){
        PrintManager printManager =(PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter();
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        printManager.print(getString(R.string.app_name) + " Print Test", printDocumentAdapter, builder.build());



    }


    /**
     * Opens MainActivity and finishes this one, so it is not left on the back stack.
     */
    public void backtoHomeScreen(View view){
        Intent intent = new Intent(DravitoBills.this,MainActivity.class);
        startActivity(this, intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        // Page history is walked first, and the top bar is shown again because submit hides it.
        if (webView.canGoBack()){
            webView.goBack();
            topBar.setVisibility(View.VISIBLE);
        }else{
            // A second press within 3.5 seconds of the first leaves for MainActivity. For example,
            // presses at 0 s and 2 s leave, while presses at 0 s and 4 s only show the toast
            // twice.
            if (backPressCount >= 1) {
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(this, intent);
                finish();
            } else {
                Toast.makeText(DravitoBills.this, "Press Back again for Home Page", Toast.LENGTH_SHORT).show();
                backPressCount++;
                // Each first press posts its own reset, so the window runs 3500 ms from that
                // press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 3500);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_fesco_bills);

        // The empty listener means nothing waits for initialization; the interstitial load below
        // starts right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        backButton = findViewById(R.id.backclick);
        printButton = findViewById(R.id.printbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoHomeScreen(v);
            }
        });
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printPDF(webView);
            }
        });

        adRequest = new AdRequest.Builder().build();
        // The ad arrives asynchronously in the static field, so a submit made before it loads
        // finds none and skips the ad.
        InterstitialAd.load(this,getString(R.string.admob_interstitial_ad_unit_id),adRequest, new InterstitialLoadCallback());


        webView = findViewById(R.id.webview_fesco);
        topBar = findViewById(R.id.topbar);
        swipeRefresh = findViewById(R.id.swiperefreshLayout);
        submitButton = findViewById(R.id.submit);
        refNoField = findViewById(R.id.RefNo);

        topBar.setVisibility(View.VISIBLE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // JavaScript must be enabled for the javascript: URLs that submit runs to take effect.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key yields an empty string, which leaves the field blank.
        String refno_fesco = sharedPreferences.getString("myRefnoFesco","");
        refNoField.setText(refno_fesco+"");



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refNo = refNoField.getText().toString();
                if (refNo.isEmpty()) {
                    Toast.makeText(DravitoBills.this, "Enter reference no", Toast.LENGTH_SHORT).show();
                } else {
                    // Escape the value so it stays inside the JavaScript string literal
                    String escapedRefNo = refNo.replace("\\", "\\\\").replace("'", "\\'");
                    if (interstitialAd != null) {
                        interstitialAd.show(DravitoBills.this);
                        // Cleared right after show so the same ad is never shown twice; only
                        // onCreate loads a new one.
                        interstitialAd = null;
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DravitoBills.this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Saved asynchronously with apply under the key that onCreate reads back.
                        editor.putString("myRefnoFesco", refNo);
                        editor.apply();
                        webView.setVisibility(View.VISIBLE);
                        // Example: an input of ab'c is inserted as ab\'c, which JavaScript reads
                        // back as ab'c.
                        webView.loadUrl("javascript:(function(){document.getElementById('searchTextBox').value ='" + escapedRefNo + "';})();");
                        // Queued after the fill script, this clicks the page's b1 element to run
                        // the search.
                        webView.loadUrl("javascript:document.getElementById('b1').click()");
                        // Hidden to give the result page room; back with page history shows it
                        // again.
                        topBar.setVisibility(View.GONE);
                    } else {

                        // Same save-and-lookup steps as the ad branch, without the ad.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DravitoBills.this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("myRefnoFesco", refNo);
                        editor.apply();
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl("javascript:(function(){document.getElementById('searchTextBox').value ='" + escapedRefNo + "';})();");
                        webView.loadUrl("javascript:document.getElementById('b1').click()");
                        topBar.setVisibility(View.GONE);

                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view,String url) {
                // Stops the spinner when a load ends; onPageStarted turns it on for every
                // navigation, including pull-to-refresh reloads.
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                swipeRefresh.setRefreshing(true);
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView; returning true tells the WebView the
                // request was handled here.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){

            //this method notifies the progress
            @Override
            public void onProgressChanged(WebView view, int pr) {
                super.onProgressChanged(view, pr);
                // Hides the spinner once progress reaches 50 percent, before onPageFinished fires.
                if (pr >= 50)
                    swipeRefresh.setRefreshing(false);
            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        webView.loadUrl(url);


        userAgent = webView.getSettings().getUserAgentString();

        try{

            // Takes the first parenthesized part, such as "(Linux; Android 13; wv)". If "(" is
            // absent, indexOf returns -1, substring throws, and the catch leaves the agent
            // unchanged.
            osPart = webView.getSettings().getUserAgentString().substring(userAgent.indexOf("("),userAgent.indexOf(")") + 1);

            // Every occurrence of that part is replaced with a desktop Linux platform string.
            userAgent = webView.getSettings().getUserAgentString().replace(osPart,"(X11; Linux x86_64)");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Set after loadUrl, so the reload below is needed to fetch the page again under this
        // agent.
        webView.getSettings().setUserAgentString(userAgent);
        webView.reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.print_btn, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // After printing, control runs on into default, so the superclass handler also runs
            // and its result is returned.
            case R.id.savebtn:
                printPDF(webView);
            default:
                return super.onOptionsItemSelected(item);
        }

    }
 // Logs the call and starts the intent from the given activity; a null intent is ignored.
 public static void startActivity(Activity activity, Intent intent){
    // The fixed marker is logged before the null check, so ignored calls are logged too.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
        return;
    }
    activity.startActivity(intent);

 }


    /**
     * Inner load callback that publishes its result into the static field; on success it attaches
     * InterstitialCallback before any show can happen.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAdd) {
            interstitialAd = interstitialAdd;


            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // A failed load leaves no ad, so submit goes straight to the lookup.
            interstitialAd = null;

        }
    }
}
