/*
 * Full-screen callback attached to each loaded interstitial ad. Its constructor keeps nothing, and
 * the shown, dismissed and failed-to-show events all do nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import dravito.tofiddeveloper.iescoallinone.DravitoBills;

public class InterstitialCallback extends FullScreenContentCallback {


    /**
     * The load callback argument is not stored, so nothing links back to the activity.
     */
    public InterstitialCallback(DravitoBills.InterstitialLoadCallback interstitialLoadCallback) {

    }

    @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
        }

        @Override
        public void onAdDismissedFullScreenContent() {
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
        }
    }
