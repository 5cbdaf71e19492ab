// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
