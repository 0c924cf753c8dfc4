// Stand-in for the AppLovin SDK's settings.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    /**
     * This stub only logs the flag, while AppLovin turns its verbose logging on or off.
     */
    public void setVerboseLogging(boolean verbose) {
        Log.v("AppLovinSdk", "verbose logging: " + verbose);
    }
}
