/*
 * Places each loaded native ad into the activity's template view, using a default style object.
 */
package app.ads;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import dravito.tofiddeveloper.iescoallinone.MainActivity;
import dravito.tofiddeveloper.iescoallinone.R;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = new NativeTemplateStyle();
        // The view is looked up on every load, so the activity's layout must already contain
        // my_template; otherwise setStyles below throws a NullPointerException.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
