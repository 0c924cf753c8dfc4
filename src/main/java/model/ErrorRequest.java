package model;

import annotations.Serialized;
import net.SocketConnection;
import util.StringDecoder;

public class ErrorRequest extends SocketConnection<ErrorRequest.ErrorData> {

    public static class ErrorData {
        @Serialized("")
        public String message;
    }

    public ErrorRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new ErrorData();
    }
}
