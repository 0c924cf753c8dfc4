// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.adcolony.sdk;

public class AdColony {
    /**
     * This stub always returns a fixed string, unlike the AdColony SDK, which gives its own
     * version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
