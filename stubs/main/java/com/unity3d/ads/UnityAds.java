// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.unity3d.ads;

public class UnityAds {
    /**
     * This stub always returns a fixed string, unlike Unity Ads, which gives its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
