package cocos;

import android.util.Log;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EventForwarder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import util.StringDecoder;

// AppsFlyer plugin callback listener for Cocos2d-x.
// Routes plugin callbacks to the JS side via Cocos2dxJavascriptJavaBridge.evalString().
public class CocosEventForwarder extends EventForwarder {
    private final String tag = StringDecoder.decode(new byte[]{}, "");

    // Builds a script from the callback name and its parameter and runs it on the GL thread.
    @Override
    protected void forward(String function, String param) {
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        final String script = StringDecoder.decode(new byte[]{}, "") + function + StringDecoder.decode(new byte[]{}, "") + param + StringDecoder.decode(new byte[]{}, "");

        if (AppsFlyerPluginCore.getInstance().activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) AppsFlyerPluginCore.getInstance().activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }
}
