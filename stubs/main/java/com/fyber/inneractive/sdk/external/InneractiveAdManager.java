// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    /**
     * This stub always returns a fixed string, unlike the real SDK, which gives its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
