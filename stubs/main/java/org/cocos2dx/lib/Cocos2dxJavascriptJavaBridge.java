// Stand-in for the Cocos2d-x engine's script bridge: no script engine runs; it logs the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * This stub only logs the script, while Cocos2d-x evaluates it in its JavaScript engine.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
    }
}
