// Stand-in for Google's native ad templates (never published as a package): a plain view, ads are not rebuilt.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
