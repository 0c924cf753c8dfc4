package model;

import annotations.Serialized;
import net.SocketConnection;
import util.StringDecoder;

public class CountRequest extends SocketConnection<CountRequest.CountData> {

    public static class CountData {
        @Serialized("")
        public int count;
        @Serialized("")
        public String name;
    }

    public CountRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new CountData();
    }
}
