/*
 * Eager singleton that keeps the interstitial unit id from the last setUnitId call, overwriting
 * earlier values.
 */
package com.appsflyer.ad;

public class AppsFlyerInterstitial {
    private static final AppsFlyerInterstitial INSTANCE = new AppsFlyerInterstitial();
    private String unitId;

    public static AppsFlyerInterstitial getInstance() {
        return INSTANCE;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
