package com.chartboost.sdk;

// Stand-in for the ad network's SDK: only the version call the mediation makes.
public class Chartboost {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
