// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.tapjoy;

public class Tapjoy {
    /**
     * This stub always returns a fixed string, unlike Tapjoy, which gives its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
