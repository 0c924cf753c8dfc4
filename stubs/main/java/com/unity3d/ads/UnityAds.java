package com.unity3d.ads;

// Stand-in for the ad network's SDK: only the version call the mediation makes.
public class UnityAds {
    public static String getVersion() {
        return "stand-in";
    }
}
