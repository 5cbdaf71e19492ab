// Stand-in for SafeDK (not served by any registry here): its hooks do nothing but log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
