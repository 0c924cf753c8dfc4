/*
 * Eager singleton that stores the banner unit id passed to setUnitId, replacing any earlier one.
 */
package com.appsflyer.ad;

public class AppsFlyerBanner {
    private static final AppsFlyerBanner INSTANCE = new AppsFlyerBanner();
    private String unitId;

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
