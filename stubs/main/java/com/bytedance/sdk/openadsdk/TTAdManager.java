// Stand-in for the ad network's SDK: only the version call the mediation makes.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    /**
     * This stub always returns a fixed string, unlike the real SDK, which gives its own version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
