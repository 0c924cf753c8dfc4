/*
 * Defines an order message whose payload holds an id, an amount, a code and a package name, all as
 * strings.
 */
package model;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class OrderRequest extends Message<OrderRequest.OrderData> {

    public static class OrderData {
        /**
         * The amount is kept as a String like the other fields, so no numeric parsing or range
         * check happens here.
         */
        @Serialized("")
        public String orderId;
        @Serialized("")
        public String orderAmount;
        @Serialized("")
        public String orderCode;
        @Serialized("")
        public String packageName;
    }

    /**
     * Sets the type tag and an empty payload whose four fields start out null.
     */
    public OrderRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new OrderData();
    }
}
