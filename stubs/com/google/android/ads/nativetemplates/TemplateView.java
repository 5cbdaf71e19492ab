// Stand-in for Google's native ad templates (never published as a package): a plain view, ads are not rebuilt.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a solid placeholder once it holds a native ad. */
public class TemplateView extends View {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // a placeholder has nothing to style
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Shows no ad content, unlike the real template.
        setBackgroundColor(Color.rgb(255, 224, 178));
    }
}
