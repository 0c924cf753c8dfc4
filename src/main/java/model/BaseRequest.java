package model;

import net.SocketConnection;
import util.StringDecoder;

public class BaseRequest extends SocketConnection<BaseRequest.EmptyData> {

    public static class EmptyData {
    }

    public BaseRequest() {
        super();
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new EmptyData();
    }
}
