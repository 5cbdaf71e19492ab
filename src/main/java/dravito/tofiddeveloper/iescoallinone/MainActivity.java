/*
 * Builds the home screen and sends each service button to the screen that shows it. On create it
 * inflates the layout, then requests a banner into the adView and a native ad through an AdLoader.
 * The three service handlers differ only in the screen class they pass to openService, which takes
 * the URL from the pressed button's tag and hands it over twice, in shared preferences and as an
 * intent extra. openBill starts DravitoBills with neither. Back asks before closing, and only
 * "Yes" finishes the activity.
 */
package dravito.tofiddeveloper.iescoallinone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.BannerAdListener;
import app.ads.CancelDialogListener;
import app.ads.NativeAdLoadedListener;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView bannerAd = findViewById(R.id.adView);
        // The listener gets this activity, so ad events can reach the screen that holds the
        // banner.
        bannerAd.setAdListener(new BannerAdListener(this));
        bannerAd.loadAd(new AdRequest.Builder().build());

        // The native ad unit id comes from string resources, and each loaded native ad goes to a
        // NativeAdLoadedListener bound to this activity.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_ad_unit_id))
                .forNativeAd(new NativeAdLoadedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Each service button holds its page's URL in its tag.
    public void openLogin(View button) {
        openService(button, WebViewActivityForBillingDetails.class);
    }

    public void openCalculator(View button) {
        openService(button, WebviewForNewCon_Bill_Calcu.class);
    }

    public void openWebPage(View button) {
        openService(button, WebViewActivity.class);
    }

    public void openBill(View button) {
        startActivity(new Intent(this, DravitoBills.class));
    }

    public void openService(View button, Class<?> screen) {
        // The cast expects every button that reaches here to carry a String tag, and any other tag
        // type throws ClassCastException.
        String url = (String) button.getTag();
        // The web screens read the URL to load from here
        getSharedPreferences("sharedUrl", MODE_PRIVATE).edit().putString("sharedUrl", url).apply();
        Intent intent = new Intent(this, screen);
        // The same URL also travels in the intent, so a screen can take it from either place.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // "No" goes to CancelDialogListener, so only "Yes" leads to finish().
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new CancelDialogListener(this))
                .show();
    }
}
