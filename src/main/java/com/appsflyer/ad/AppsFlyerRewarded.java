/*
 * Eager singleton that stores the rewarded unit id given to setUnitId, replacing the previous
 * value.
 */
package com.appsflyer.ad;

public class AppsFlyerRewarded {
    private static final AppsFlyerRewarded INSTANCE = new AppsFlyerRewarded();
    private String unitId;

    public static AppsFlyerRewarded getInstance() {
        return INSTANCE;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
