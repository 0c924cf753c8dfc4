/*
 * Static state set by init and read across the SDK; both getters return null until init has run.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// The application context and a handler on the main looper, for the whole SDK.
public class AppContext {
    private static Context context;
    private static Handler handler;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
        // The handler is made only on the first init; later calls replace just the context.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
