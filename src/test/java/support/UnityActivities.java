/*
 * Shared checks for the UnityPlayerActivity tests. runThrough builds the activity, takes the
 * UnityPlayer from the content view, and confirms the shared AppsFlyerPluginCore holds that
 * activity, a UnityEventForwarder and the player. It then feeds the activity focus, configuration,
 * key and touch events, ends it, and returns what the player logged under UnityPlayer.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unity.UnityEventForwarder;

// Drives a UnityPlayerActivity as Android would and checks what reaches its player and the plugin.
public final class UnityActivities {
    private UnityActivities() {
    }

    // Runs the activity from launch to destroy; returns the calls its player got.
    public static List<String> runThrough(Class<? extends Activity> type) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player must be the content view's first child; the cast fails if another view comes
        // first.
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);
        AppsFlyerPluginCore core = AppsFlyerPluginCore.getInstance();
        assertSame(activity, core.activity);
        assertTrue(core.listener instanceof UnityEventForwarder);
        assertSame(player, core.gameView);

        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The touch is a down event at 1,1 with both times zero.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        controller.pause().stop().destroy();
        // Destroying the activity must clear it from the core.
        assertNull(core.activity);
        return Logged.under("UnityPlayer");
    }

    // Launched when not the task root and brought to front, the activity finishes before it makes a player.
    public static void assertFinishesWhenBroughtToFront(Class<? extends Activity> type) {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Set before create so that the activity sees itself as not the task root when it starts.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();

        // Finishing with no UnityPlayer log line shows that no player was made.
        assertTrue(controller.get().isFinishing());
        assertNull(AppsFlyerPluginCore.getInstance().activity);
        assertEquals(List.of(), Logged.under("UnityPlayer"));
    }
}
