package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

// The plugin's callbacks to the game; each engine's forwarder sends them on through w_f.
public abstract class e_f_2 {
    protected abstract void w_f(String function, String param);

    public void onBillingIapItemDetails(List<BillingItemDetails> details) {
        w_f("onBillingIapItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
        w_f("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(items));
    }

    public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
        w_f("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(details));
    }

    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
        w_f("onBillingSubscribeUpdated", GameSdk.getGson().toJson(items));
    }
}
