// Stand-in for the Adjust SDK's start settings.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    OnAttributionChangedListener listener;

    /**
     * This stub ignores the context, token and environment it is given, while Adjust keeps them
     * and checks them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.listener = listener;
    }
}
