/*
 * Banner ad listener that ignores its activity argument and hands load failures straight to the
 * default AdListener handling.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import dravito.tofiddeveloper.iescoallinone.MainActivity;

public class BannerAdListener extends AdListener {

    public BannerAdListener(MainActivity mainActivity) {

    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
