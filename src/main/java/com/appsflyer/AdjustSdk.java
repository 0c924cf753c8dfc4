/*
 * Builds a production-environment Adjust config and starts Adjust with it, attaching whatever
 * listener was stored beforehand.
 */
package com.appsflyer;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;

// Starts Adjust with the app's token and the attribution listener.
public class AdjustSdk {
    private static OnAttributionChangedListener attributionListener;

    /**
     * Must be called before init; a listener set afterwards never reaches the config that was
     * already built.
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public static void init(Application application, String token) {
        AdjustConfig config = new AdjustConfig(application, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(attributionListener);
        Adjust.onCreate(config);
    }
}
