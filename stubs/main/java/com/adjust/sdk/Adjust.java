// Stand-in for the Adjust SDK: started, it attributes the install as organic
// and hands that attribution to the config's listener.
package com.adjust.sdk;

public class Adjust {
    private static AdjustAttribution attribution;

    /**
     * This stub always attributes the install as organic and calls the listener at once, unlike
     * Adjust, which gets attribution from its servers and reports it later.
     */
    public static void onCreate(AdjustConfig config) {
        attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.trackerName = "Organic";
        if (config.listener != null) {
            config.listener.onAttributionChanged(attribution);
        }
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }
}
