package com.adjust.sdk;

// Stand-in for the Adjust SDK: where an install came from.
public class AdjustAttribution {
    public String network;
    public String trackerName;
}
