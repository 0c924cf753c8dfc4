/*
 * Keeps one lazily made instance that compares Adjust's current attribution network with the last
 * one logged, and sends an event only when they differ.
 */
package app.config;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.appsflyer.events.Events;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// Follows the install's attribution and logs each change of it as an event.
public class AttributionState {
    private static AttributionState instance;
    /**
     * Starts null, and Objects.equals counts two nulls as equal, so an attribution whose network
     * is null logs nothing.
     */
    private String lastNetwork;

    public static synchronized AttributionState getInstance() {
        if (instance == null) {
            instance = new AttributionState();
        }
        return instance;
    }

    public void checkAttributionChange() {
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution == null || Objects.equals(attribution.network, lastNetwork)) {
            return;
        }
        // Only network is compared; a new trackerName alone logs nothing.
        lastNetwork = attribution.network;
        Map<String, Object> params = new HashMap<>();
        params.put("network", attribution.network);
        params.put("trackerName", attribution.trackerName);
        Events.log("attribution", params);
    }
}
