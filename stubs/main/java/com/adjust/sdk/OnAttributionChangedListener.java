package com.adjust.sdk;

// Stand-in for the Adjust SDK.
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
