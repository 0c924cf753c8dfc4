package laya;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EventForwarder;

import layaair.game.browser.ConchJNI;

import util.StringDecoder;

// AppsFlyer plugin callback listener for LayaAir.
// Routes plugin callbacks to the JS side via ConchJNI.RunJS().
public class LayaEventForwarder extends EventForwarder {
    private final String tag = StringDecoder.decode(new byte[]{}, "");

    // Builds a script from the callback name and its parameter and runs it.
    @Override
    protected void forward(String function, String param) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        String script = StringDecoder.decode(new byte[]{}, "") + function + StringDecoder.decode(new byte[]{}, "") + param + StringDecoder.decode(new byte[]{}, "");

        ConchJNI.RunJS(script);
    }
}
