package com.bytedance.sdk.openadsdk;

// Stand-in for the ad network's SDK: only the version call the mediation makes.
public class TTAdManager {
    public String getSDKVersion() {
        return "stand-in";
    }
}
