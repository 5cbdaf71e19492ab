/*
 * Completion listener that MyApplication passes to MobileAds.initialize; it keeps no reference to
 * the application and does nothing when initialization finishes.
 */
package dravito.tofiddeveloper.iescoallinone;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitListener implements OnInitializationCompleteListener {

    public InitListener(MyApplication myApplication) {

    }

    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

    }
}
