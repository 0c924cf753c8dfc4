/*
 * Plain fields serialized by Gson for EventForwarder; price values are strings.
 */
package com.appsflyer;

public class BillingItemDetails {
    public String id;
    public String type;
    public String price;
    public String originalPrice;
}
