// Stand-in for the Cocos2d-x engine's activity: it has no GL thread, so it runs the task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /**
     * This stub runs the task on the UI thread, while Cocos2d-x queues it for its GL render
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
