// Stand-in for AppLovin MAX: an ad of one unit.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    /**
     * Here a class built from the unit id alone, while AppLovin's MaxAd is an interface with many
     * getters.
     */
    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
