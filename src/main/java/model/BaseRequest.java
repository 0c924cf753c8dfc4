/*
 * Defines a message whose payload class has no fields, and its constructor fills in the type tag
 * and a fresh payload.
 */
package model;

import protocol.Message;
import util.StringDecoder;

public class BaseRequest extends Message<BaseRequest.EmptyData> {

    public static class EmptyData {
    }

    public BaseRequest() {
        super();
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new EmptyData();
    }
}
