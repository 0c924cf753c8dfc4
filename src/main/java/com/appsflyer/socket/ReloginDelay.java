package com.appsflyer.socket;

import util.StringDecoder;

public class ReloginDelay {
    public static String RELOGIN_DELAY = "RELOGIN MUST DELAY";

    static {
        RELOGIN_DELAY = StringDecoder.decode(new byte[]{}, "");
    }
}
