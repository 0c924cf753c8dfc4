// Stand-in for the Unity engine's player view: no engine runs in it; it logs
// each call the activity makes and each message sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
    }

    /**
     * This stub only logs the game object, method and message, while Unity delivers the message to
     * a script in the running game.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
    }

    private static void log(String call) {
        Log.d(TAG, call);
    }

    public void newIntent(Intent intent) {
        log("newIntent");
    }

    public void destroy() {
        log("destroy");
    }

    public void quit() {
        log("quit");
    }

    public void pause() {
        log("pause");
    }

    public void resume() {
        log("resume");
    }

    public void start() {
        log("start");
    }

    public void stop() {
        log("stop");
    }

    public void lowMemory() {
        log("lowMemory");
    }

    public void configurationChanged(Configuration config) {
        log("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        log("windowFocusChanged " + hasFocus);
    }

    /**
     * This stub always reports the event as handled, while Unity passes it to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        log("injectEvent " + event.getClass().getSimpleName());
        return true;
    }
}
