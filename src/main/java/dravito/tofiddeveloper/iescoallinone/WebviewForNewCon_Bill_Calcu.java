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
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

/**
 * Activity that shows one of several portal pages in a WebView. The "url" extra picks the
 * action-bar title, whether the login box is shown, which saved credentials are filled in, and how
 * the Bill button logs in.
 */
public class WebviewForNewCon_Bill_Calcu extends AppCompatActivity {
    public WebView webView;
    public TextView titleView;
    public LinearLayout boxLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String intentUrl, homeUrl, username, password,userAgentPlatformPart;
    public EditText usernameText, passwordText;
    public Button Billbtn;
    public SharedPreferences prefs;
    public String userAgent;
    public int backPressCount=0;

    /**
     * Prints whatever page the WebView currently shows, on A4 paper, through the system print
     * dialog.
     */
    public void printPDF(View view) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        // The print job is named after the app followed by " Print Test".
        printManager.print(getString(R.string.app_name) + " Print Test",printAdapter,builder.build());

    }

    // Logs the call and starts the activity; a null intent is ignored.
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public void gotoHomeScreen(View view) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivityLogged(this, mainIntent);
        // Closing this activity means Back from MainActivity does not return to this page.
        finish();
    }


    @Override
    public void onBackPressed() {
        // Here it will handle the website back/forward navigation
        if(webView.canGoBack())
        {
            webView.goBack();
            // Only pages with a login listener re-show the login box after going back, since that
            // form was hidden when the login was submitted.
            if (Billbtn.hasOnClickListeners()) {
                boxLayout.setVisibility(View.VISIBLE); // Show Login page back
            }
        }
        else
        {
            // Here it will handle the main screen back/forward navigation
            if (backPressCount>=1) {

                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivityLogged(this, mainIntent);
                // finish() keeps this page off the back stack once MainActivity is opened.
                finish();

            } else {
                Toast.makeText(this, "Press Back again for Home Page", Toast.LENGTH_SHORT).show();
                backPressCount++;
                // The counter is reset after 3500 ms, so a later single press only shows the toast
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount=0;
                    }
                }, 3500);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_for_new_con_bill_calcu);

        Intent intent = getIntent();
        // getStringExtra() returns a null value if the key passed in the putExtra() is not found. 
        intentUrl = intent.getStringExtra("url");
        // Here it will choose the title from the url passed in the intent.
        if(intentUrl.equalsIgnoreCase(getString(R.string.btn3_url)))
        {
            getSupportActionBar().setTitle("Billing Details");
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn4_url)))
        {
            getSupportActionBar().setTitle("Defaulter List");
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn5_url)))
        {
            getSupportActionBar().setTitle("Dashboard");
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.tariff_rate)))
        {
            getSupportActionBar().setTitle("Tariff Rates");
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn2_url)))
        {
            getSupportActionBar().setTitle("Bill Calculator");
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn6_url)))
        {
            getSupportActionBar().setTitle("New Connection");
        }
        else
        {
            // Any url not matched above gets this default title.
            getSupportActionBar().setTitle("Fesco");
        }
        // get TextView by reference id
        titleView = findViewById(R.id.websiteTitle);

        // get LinearLayout by reference id
        boxLayout = findViewById(R.id.boxlayout);

        // get SwipeRefreshLayout by reference id
        swipeRefreshLayout = findViewById(R.id.swiperefreshLayout);

        // Here it reads the url to load from SharedPreferences and stores the prefs in prefs variable.
        prefs = getSharedPreferences("sharedUrl", MODE_PRIVATE);
        // Falls back to the search page when no url has been stored under "sharedUrl". This is the
        // url that is loaded, not intentUrl.
        homeUrl = prefs.getString("sharedUrl", "https://www.google.com/");

        // get WebView by reference id
        webView = findViewById(R.id.webview);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Hide LinearLayout if page is Tariff or New Connection or bill calculator
        if (intentUrl.equalsIgnoreCase(getString(R.string.tariff_rate))) {
            boxLayout.setVisibility(View.GONE);
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn6_url))){
            boxLayout.setVisibility(View.GONE);
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn2_url))){
            boxLayout.setVisibility(View.GONE);
        }

        // Link all xml variable id with this java file
        usernameText = findViewById(R.id.username);
        passwordText = findViewById(R.id.password);
        Billbtn = findViewById(R.id.getbill);

        // Here it is used to setup the settings/parameter for the webview to use in this screen.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setLoadsImagesAutomatically(true);

        // If filled in before, retrieve the values from SharedPreferences
        // and set EditText with them for further reference
        if (intentUrl.equalsIgnoreCase(getString(R.string.btn3_url))) {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
            String username = shared.getString("myUsername", "");
            String password = shared.getString("myPassword", "");
            // Set values of username and password from SharedPreferences to EditText
            usernameText.setText("" + username);
            passwordText.setText("" + password);
        }
        else if(intentUrl.equalsIgnoreCase(getString(R.string.btn4_url)))
        {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
            String username = shared.getString("myUsername1", "");
            String password = shared.getString("myPassword1", "");
            // Set values of username and password from SharedPreferences to EditText
            usernameText.setText("" + username);
            passwordText.setText("" + password);
        }
        else {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
            String username = shared.getString("myUsername2", "");
            String password = shared.getString("myPassword2", "");
            // Set values of username and password from SharedPreferences to EditText
            usernameText.setText("" + username);
            passwordText.setText("" + password);
        }

        // webViewClient allows you to handle on what happens in the webView event.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            // Page loading finished event
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefreshLayout.setRefreshing(false);
                titleView.setText(webView.getTitle());
            }

            // Page loading started event
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipeRefreshLayout.setRefreshing(true);
                titleView.setText(webView.getTitle());
            }
        });

        // webChromeClient allows you to handle on what happens in the webView event progressBar changed.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Stop the refresh indicator once half of the page has loaded
                super.onProgressChanged(view, newProgress);
                // The spinner is cleared at 50% so it doesn't stay up until the load is complete.
                // onPageFinished clears it again.
                if(newProgress >= 50){
                    swipeRefreshLayout.setRefreshing(false);
                }
                titleView.setText(webView.getTitle());
            }
        });

        // A click listener is attached only for the btn3, btn4 and btn5 urls. For any other url
        // the button does nothing, and onBackPressed relies on this to decide whether to show the
        // login box again.
        if (intentUrl.equalsIgnoreCase(getString(R.string.btn3_url))) {
            Billbtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Here it is used to get Username and password from text field and store in username and password variable.
                    username = usernameText.getText().toString();
                    password = passwordText.getText().toString();
                    // Here it is checking if the text field is empty or not.
                    if (username.isEmpty() || password.isEmpty()) {
                        Toast.makeText(WebviewForNewCon_Bill_Calcu.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    } else {//If not, then do this

                        // Save the entered credentials so they are filled in next time
                        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(WebviewForNewCon_Bill_Calcu.this);
                        SharedPreferences.Editor editor = shared.edit();

                        // Store username and password
                        editor.putString("myUsername", username);
                        editor.putString("myPassword", password);

                        // apply SharedPreferences, so future request can retain values
                        editor.apply();

                        // Fill the login form inputs on the page with the entered values
                        webView.loadUrl("javascript:(function(){document.getElementById('txtUsername').value =" + JSONObject.quote(username) + ";})();");
                        webView.loadUrl("javascript:(function(){document.getElementById('txtPassword').value =" + JSONObject.quote(password) + ";})();");

                        // Here the login button is automatically clicked.
                        webView.loadUrl("javascript:document.getElementById('btnLogin').click()");
                        // Here it will hide the text-box boxlayout.
                        boxLayout.setVisibility(View.GONE);
                    }
                }
            });

        } else if (intentUrl.equalsIgnoreCase(getString(R.string.btn4_url))) {
            Billbtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Here it is used to get Username and password from textfield and store in username and password variable.
                    username = usernameText.getText().toString();
                    password = passwordText.getText().toString();
                    // Here it is checking if the text field is empty or not.
                    if (username.isEmpty() || password.isEmpty()) {
                        Toast.makeText(WebviewForNewCon_Bill_Calcu.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    } else {
                        // Save the entered credentials so they are filled in next time
                        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(WebviewForNewCon_Bill_Calcu.this);
                        SharedPreferences.Editor editor = shared.edit();

                        // Store username and password
                        editor.putString("myUsername1", username);
                        editor.putString("myPassword1", password);

                        // apply SharedPreferences, so future request can retain values
                        editor.apply();

                        // Fill the login form inputs on the page with the entered values
                        webView.loadUrl("javascript:(function(){document.getElementsByName('UN')[0].value=" + JSONObject.quote(username) + ";})();");
                        webView.loadUrl("javascript:(function(){document.getElementsByName('PW')[0].value=" + JSONObject.quote(password) + ";})();");

                        // Here the form is automatically submitted.
                        webView.loadUrl("javascript:document.getElementsByTagName('form')[0].submit();");
                        // Here it will hide the text-box boxlayout.
                        boxLayout.setVisibility(View.GONE);
                    }
                }
            });

        } else if (intentUrl.equalsIgnoreCase(getString(R.string.btn5_url))) {
            Billbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    username = usernameText.getText().toString();
                    password = passwordText.getText().toString();

                    if (username.isEmpty() || password.isEmpty()) {
                        Toast.makeText(WebviewForNewCon_Bill_Calcu.this, "Please Enter Username and password", Toast.LENGTH_SHORT).show();
                    } else {
                        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(WebviewForNewCon_Bill_Calcu.this);
                        SharedPreferences.Editor editor = shared.edit();

                        editor.putString("myUsername2", username);
                        editor.putString("myPassword2", password);

                        editor.apply();

                        // The keys myUsername2/myPassword2 must match the else branch that
                        // pre-fills the fields when the activity opens.
                        webView.loadUrl("javascript:(function(){document.getElementById('P101_USERNAME').value =" + JSONObject.quote(username) + ";})();");
                        webView.loadUrl("javascript:(function(){document.getElementById('P101_PASSWORD').value =" + JSONObject.quote(password) + ";})();");
                        webView.loadUrl("javascript:document.getElementsByTagName('form')[0].submit();");
                        boxLayout.setVisibility(View.GONE);
                    }
                }
            });

        }
        // SwipeRefreshLayout is for refreshing the webView by swiping. It uses SetOnRefreshListener with webView reloading.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                // The reload has only just started here, so the title may still be the old page's.
                // onPageFinished sets it once loading ends.
                titleView.setText(webView.getTitle());
            }
        });

        webView.loadUrl(homeUrl);
        // The agent is read after loadUrl. The replacement below is built from this value, so
        // userAgent must be set before the try block runs.
        userAgent = webView.getSettings().getUserAgentString();

        try {
            // Here it will get the platform part of the agent, the text in the first parentheses
            userAgentPlatformPart = webView.getSettings().getUserAgentString().substring(userAgent.indexOf("("), userAgent.indexOf(")") + 1);

            // Here it replaces the platform part with "(X11; Linux x86_64)" by String Replace.
            userAgent = webView.getSettings().getUserAgentString().replace(userAgentPlatformPart, "(X11; Linux x86_64)");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The first load above already went out with the default agent. The new agent only applies
        // to later requests, so the reload that follows fetches the page again with the desktop
        // platform string.
        webView.getSettings().setUserAgentString(userAgent);
        webView.reload();
    }
}
