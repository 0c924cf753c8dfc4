/*
 * Each billing callback serializes its list with GameSdk's Gson and hands the callback's name and
 * the JSON to forward; subclasses decide how that string reaches the game.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

// The plugin's callbacks to the game; each engine's forwarder hands them to the game in forward().
public abstract class EventForwarder {
    /**
     * Receives the game-side function name and a JSON array text; for an empty list, param is [].
     */
    protected abstract void forward(String function, String param);

    public void onBillingIapItemDetails(List<BillingItemDetails> details) {
        forward("onBillingIapItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
        forward("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(items));
    }

    public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
        forward("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
        forward("onBillingSubscribeUpdated", GameSdk.getGson().toJson(items));
    }
}
