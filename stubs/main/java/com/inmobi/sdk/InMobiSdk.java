// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.inmobi.sdk;

public class InMobiSdk {
    /**
     * This stub always returns a fixed string, unlike InMobi, which gives its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
