// Stand-in for the LayaAir engine's script bridge: no script engine runs; it logs the script.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    /**
     * This stub only logs the script, while LayaAir runs it in its engine.
     */
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}
