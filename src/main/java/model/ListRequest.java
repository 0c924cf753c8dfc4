/*
 * Defines a message whose payload is a list of strings, set up by the constructor with its type
 * tag.
 */
package model;

import java.util.List;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class ListRequest extends Message<ListRequest.ListData> {

    public static class ListData {
        @Serialized("")
        public List<String> items;
    }

    /**
     * The items list is not created here and stays null until a caller assigns one.
     */
    public ListRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ListData();
    }
}
