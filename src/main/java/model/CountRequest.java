/*
 * Defines a message that carries a count and a name, with the payload built empty and the type tag
 * set in the constructor.
 */
package model;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class CountRequest extends Message<CountRequest.CountData> {

    public static class CountData {
        @Serialized("")
        public int count;
        @Serialized("")
        public String name;
    }

    /**
     * Starts count at 0 and name at null until a caller sets them.
     */
    public CountRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new CountData();
    }
}
