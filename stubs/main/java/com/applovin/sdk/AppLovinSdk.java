// Stand-in for the AppLovin SDK: one instance, initialized at once; it logs what it is given.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static final String VERSION = "stand-in";
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * This stub calls back at once with an empty configuration, while AppLovin initializes in the
     * background and calls back later.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
        Log.v(TAG, "mediation provider: " + provider);
    }

    public void setUserIdentifier(String userIdentifier) {
        Log.v(TAG, "user id: " + userIdentifier);
    }

    public void showMediationDebugger() {
        Log.v(TAG, "mediation debugger");
    }
}
