/*
 * Defines a message that carries a single text message field, set up with its type tag and an
 * empty payload.
 */
package model;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class ErrorRequest extends Message<ErrorRequest.ErrorData> {

    public static class ErrorData {
        @Serialized("")
        public String message;
    }

    /**
     * Leaves message null, so a caller must set it before the payload is of use.
     */
    public ErrorRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ErrorData();
    }
}
