// Stand-in for Google Mobile Ads (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
