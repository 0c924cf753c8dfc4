// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.chartboost.sdk;

public class Chartboost {
    /**
     * This stub always returns a fixed string, unlike Chartboost, which gives its own version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
