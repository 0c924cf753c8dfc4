package com.inmobi.sdk;

// Stand-in for the ad network's SDK: only the version call the mediation makes.
public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
