// Stand-in for the AppLovin SDK (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        // there is no mediation to choose here
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // This reports success at once, with no real initialization.
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
