/*
 * Shows one of several utility web pages with its own toolbar, print button and AppLovin ads. It
 * also has a native username and password panel that fills in and submits the page's login form.
 * onCreate reads the "url" intent extra, which selects the toolbar title, the visible controls,
 * the stored credentials used to prefill the panel, and the login script the submit button runs.
 * The page actually loaded is the one stored under the "sharedUrl" preference. Credentials are
 * saved in the default shared preferences, one key pair per login page, and passed to the page
 * through javascript: URLs. Returning to MainActivity shows the interstitial first when one is
 * loaded.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.annotation.SuppressLint;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Registered as the interstitial's listener in onCreate; all callbacks are empty, and only isReady
 * decides whether the ad is shown.
 */
public class WebViewActivityForBillingDetails extends AppCompatActivity implements MaxAdListener {
    public LinearLayout boxLayout;
    public WebView webView;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    public String homeUrl;
    public String intentUrl;
    public String userAgent;
    public String platformAgentPart;
    public SharedPreferences prefs;

    /**
     * Fields of the native login panel; the submit listeners copy their text into the page's own
     * form fields.
     */
    public EditText usernameField,passwordField;
    public String usernameValue,passwordValue;
    public Button submitButton;
    public ImageView backButton,printButton;
    public TextView toolbarTitle;
    public ProgressBar progressBar;

    // AppLovin Ads.........
    public MaxAdView bannerAd;
    public MaxInterstitialAd interstitialAd;


    /**
     * Sends the WebView's current content to the system print service on ISO A4 paper. The job
     * name is the app name followed by " Print Test". The View argument is ignored and the webView
     * field is always printed.
     */
    public void printPDF(View v) {
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);

        printManager.print(getString(R.string.app_name)+" Print Test", printAdapter,
                builder.build());

    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again. Example: a'b\c becomes a\'b\\c, which reads back as a'b\c
        // inside '...'.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Starts MainActivity and, only if an interstitial has finished loading, shows it afterwards.
     * finish runs in both branches, so this activity never stays on the stack.
     */
    public void backtoHomeScreen(View view){
        if (interstitialAd.isReady() && interstitialAd != null){
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            interstitialAd.showAd();
        }else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        finish();
    }

    /**
     * Same effect as backtoHomeScreen: home is opened, the ad is shown if ready, and this activity
     * finishes.
     */
    public void gotoHomeScreen(View view) {
        if (interstitialAd.isReady() && interstitialAd != null){
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            interstitialAd.showAd();
        }else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        finish();
    }

    public int backPressCount = 0;
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            webView.goBack();
            // Only the three login pages attach a submit listener, so the login panel that submit
            // hid reappears when going back on those pages and stays hidden on the others.
            if (submitButton.hasOnClickListeners()) {
                boxLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // Same double-press rule as a plain Back: a second press within 3500 ms of the first
            // leaves for MainActivity, and later presses start over with the toast.
            if (backPressCount >= 1) {
                if (interstitialAd.isReady() && interstitialAd != null){
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                    interstitialAd.showAd();
                }else {
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                }
                finish();
            } else {
                Toast.makeText(this, "Press Back again for Home Page", Toast.LENGTH_SHORT).show();
                backPressCount++;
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
        setContentView(R.layout.activity_web_view_for_billing_details);
        // Hide the Actionbar
        getSupportActionBar().hide();
        toolbarTitle = findViewById(R.id.toolbarText);
        backButton = findViewById(R.id.backclick);
        printButton = findViewById(R.id.printbtn);
        progressBar = findViewById(R.id.progrssbar);
        //Receiving Intent Value....
        intentUrl = getIntent().getStringExtra("url");

        //Initialize AppLovin Mobile Ads SDK........
        AppLovinSdk.getInstance( getApplicationContext() ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID",this);
        interstitialAd.setListener(this);

        //Load the Interstitial Ad..........
        interstitialAd.loadAd();
        //Show Banner Ad Here........................
        bannerAd = findViewById(R.id.bannerid);
        bannerAd.loadAd();
        bannerAd.startAutoRefresh();

        //setting Different Title in Toolbard According to Content Here.................
        if (intentUrl.equalsIgnoreCase(getString(R.string.btn3_url))){
            toolbarTitle.setText("Billing Details");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn4_url))){
            toolbarTitle.setText("Defaulter List");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn5_url))){
            toolbarTitle.setText("Dashboard");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.tariff_rate))){
            toolbarTitle.setText("Tariff Rates");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn2_url))){
            toolbarTitle.setText("Bill Calculator");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn6_url))){
            toolbarTitle.setText("New Connection");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.smsRegUrl))){
            toolbarTitle.setText("SMS Registration");
        }else {
            toolbarTitle.setText("Fesco");
        }

        //BackCLick method.......................
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoHomeScreen(v);
            }
        });
        //Printing thr pdf............
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printPDF(webView);
            }
        });

        titleView = findViewById(R.id.websiteTitle);
        boxLayout = findViewById(R.id.boxlayout);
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

        //Calculator & NEw connection Button......................
        if (intentUrl.equalsIgnoreCase(getString(R.string.tariff_rate))){
            boxLayout.setVisibility(View.GONE);
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn2_url)) || intentUrl.equalsIgnoreCase(getString(R.string.btn6_url)) || intentUrl.equalsIgnoreCase(getString(R.string.smsRegUrl))){
            boxLayout.setVisibility(View.GONE);
            printButton.setVisibility(View.GONE);
        }

        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        submitButton = findViewById(R.id.getbill);


        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setLoadsImagesAutomatically(true);

        // Prefill uses three key pairs: the btn3 page reads myUsername/myPassword, the btn4 page
        // reads myUsername1/myPassword1, and every other URL reads myUsername2/myPassword2, which
        // the btn5 submit writes. A missing key gives an empty field, and appending "" leaves the
        // value unchanged.
        if (intentUrl.equalsIgnoreCase(getString(R.string.btn3_url))){
            SharedPreferences prefs = PreferenceManager.
                    getDefaultSharedPreferences(this);
            String getUsername = prefs.getString("myUsername", "");
            String getPassword = prefs.getString("myPassword", "");
            usernameField.setText(getUsername + "");
            passwordField.setText(getPassword +"");
        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn4_url))){
            SharedPreferences prefs = PreferenceManager.
                    getDefaultSharedPreferences(this);
            String getUsername = prefs.getString("myUsername1", "");
            String getPassword = prefs.getString("myPassword1", "");
            usernameField.setText(getUsername + "");
            passwordField.setText(getPassword + "");
        }else {
            SharedPreferences prefs = PreferenceManager.
                    getDefaultSharedPreferences(this);
            String getUsername = prefs.getString("myUsername2", "");
            String getPassword = prefs.getString("myPassword2", "");
            usernameField.setText(getUsername + "");
            passwordField.setText(getPassword + "");
        }

        webView.setWebViewClient(new WebViewClient()
        {
            //show the web page title
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                refreshLayout.setRefreshing(true);
                titleView.setText(webView.getTitle());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
                // The progress bar is hidden when the first page finishes; nothing in this
                // activity shows it again.
                progressBar.setVisibility(View.GONE);
                titleView.setText(webView.getTitle());
            }

        });
        //once progress reaches 50..stop the refresh indicator
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 50){
                    refreshLayout.setRefreshing(false);
                }
                titleView.setText(webView.getTitle());
            }
        });

        //Button Condition to load the Different Url..............
        if (intentUrl.equalsIgnoreCase(getString(R.string.btn3_url))){
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // take input and check the validation
                    usernameValue = usernameField.getText().toString();
                    passwordValue = passwordField.getText().toString();
                    // Both fields must be non-empty. Otherwise a toast is shown, and nothing is
                    // saved or sent to the page.
                    if (!usernameValue.isEmpty() && !passwordValue.isEmpty() ){

                        SharedPreferences.Editor loginPrefsEditor = PreferenceManager.
                                getDefaultSharedPreferences(WebViewActivityForBillingDetails.this).edit();
                        //noinspection CommitPrefEdits
                        loginPrefsEditor.putString("myUsername", usernameValue);
                        loginPrefsEditor.putString("myPassword", passwordValue);
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background, so the next prefill already sees these values.
                        loginPrefsEditor.apply();

                        // add the values to webview for POST
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementById('txtUsername').value ='"+ escapeJs(usernameValue) + "';})();");
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementById('txtPassword').value ='"+ escapeJs(passwordValue) + "';})();");

                        // click the button
                        webView.loadUrl("javascript:document.getElementById('btnLogin').click()");

                        // The native panel is hidden so the page's result is visible; Back on a
                        // login page shows it again.
                        boxLayout.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(WebViewActivityForBillingDetails.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn4_url))){
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // take input and check the validation
                    usernameValue = usernameField.getText().toString();
                    passwordValue = passwordField.getText().toString();
                    if (!usernameValue.isEmpty() && !passwordValue.isEmpty() ){

                        SharedPreferences.Editor loginPrefsEditor = PreferenceManager.
                                getDefaultSharedPreferences(WebViewActivityForBillingDetails.this).edit();
                        //noinspection CommitPrefEdits
                        loginPrefsEditor.putString("myUsername1", usernameValue);
                        loginPrefsEditor.putString("myPassword1", passwordValue);
                        loginPrefsEditor.apply();

                        // add the values to webview for POST
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementsByName('UN')[0].value='"+ escapeJs(usernameValue) + "';})();");
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementsByName('PW')[0].value='"+ escapeJs(passwordValue) + "';})();");

                        // click the button
                        webView.loadUrl("javascript:document.getElementsByTagName('form')[0].submit();");

                        boxLayout.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(WebViewActivityForBillingDetails.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else if (intentUrl.equalsIgnoreCase(getString(R.string.btn5_url))){
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // take input and check the validation
                    usernameValue = usernameField.getText().toString();
                    passwordValue = passwordField.getText().toString();
                    if (!usernameValue.isEmpty() && !passwordValue.isEmpty() ){

                        SharedPreferences.Editor loginPrefsEditor = PreferenceManager.
                                getDefaultSharedPreferences(WebViewActivityForBillingDetails.this).edit();
                        //noinspection CommitPrefEdits
                        loginPrefsEditor.putString("myUsername2", usernameValue);
                        loginPrefsEditor.putString("myPassword2", passwordValue);
                        loginPrefsEditor.apply();

                        // add the values to webview for POST
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementById('P101_USERNAME').value ='"+ escapeJs(usernameValue) + "';})();");
                        webView.loadUrl("javascript:(function(){" +
                                "document.getElementById('P101_PASSWORD').value ='"+ escapeJs(passwordValue) + "';})();");

                        // click the button
                        webView.loadUrl("javascript:document.getElementsByTagName('form')[0].submit();");

                        boxLayout.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(WebViewActivityForBillingDetails.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        //Attach refresh listener
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe reloads whatever page is current, which may be a page reached after login
                // rather than the starting one.
                webView.reload();
                titleView.setText(webView.getTitle());
            }
        });

        // Loads the address from the preference, not intentUrl; intentUrl only decides the title,
        // the controls and the login wiring above.
        webView.loadUrl(homeUrl);

        //Trick to load Desktop Version................
        userAgent = webView.getSettings().getUserAgentString();

        try {
            // Same desktop user agent swap as in WebViewActivity: the first "(...)" group becomes
            // "(X11; Linux x86_64)". If either bracket is missing, the default agent is kept.
            platformAgentPart = webView.getSettings().getUserAgentString().substring(userAgent.indexOf("("), userAgent.indexOf(")") + 1);

            userAgent = webView.getSettings().getUserAgentString().replace(platformAgentPart, "(X11; Linux x86_64)");
        }catch(Exception e) {
            e.printStackTrace();
        }

        webView.getSettings().setUserAgentString(userAgent);
        // Re-runs the load started above with the desktop user agent.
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

    /**
     * Inflates the print_btn menu; its savebtn item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.print_btn, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // savebtn prints the WebView like the toolbar print button does; every item, including
        // this one, is also passed on to the superclass.
        if (itemId == R.id.savebtn) {
            printPDF(webView);
        }
        return super.onOptionsItemSelected(item);
    }
}
