/*
 * Polling helper for tests whose work runs on other threads and posts back to the main looper.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

// Runs the main looper's due tasks until the condition holds, for ten seconds at most.
public final class MainLooper {
    private MainLooper() {
    }

    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // 1000 tries with a 10 ms sleep each give the ten-second limit. On timeout it returns
        // false rather than throwing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
