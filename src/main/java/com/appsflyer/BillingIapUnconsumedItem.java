/*
 * A plain data object that EventForwarder turns into JSON for the game.
 */
package com.appsflyer;

public class BillingIapUnconsumedItem {
    public String id;
    public String orderId;
}
