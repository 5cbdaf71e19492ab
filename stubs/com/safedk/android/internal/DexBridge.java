// Stand-in for SafeDK (not served by any registry here): its hooks do nothing but log.
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
        Logger.d("appClassOnCreateBefore " + context.getPackageName());
    }
}
