package com.fyber.inneractive.sdk.external;

// Stand-in for the ad network's SDK: only the version call the mediation makes.
public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in";
    }
}
