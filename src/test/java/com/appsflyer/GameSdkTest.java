/*
 * Checks that GameSdk.init runs its setup once. The first call sets the app context, registers one
 * NetworkChangedReceiver, opens one connection to a local GameServer and logs its events; a second
 * call adds none of these. The log size is taken once the session is active and compared at the
 * end, which shows the second call wrote no log line at all.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.AppContext;
import server.GameServer;
import support.Logged;
import support.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @Test
    public void initStartsEachPartOnceAndASecondCallChangesNothing() throws Exception {
        GameServer server = new GameServer();
        // Set before init so the socket connects to the local server.
        Endpoints.HOSTS = new String[]{server.url()};
        Application app = RuntimeEnvironment.getApplication();

        GameSdk.init(app, true);
        assertTrue(MainLooper.idleUntil(() -> SessionManager.getInstance().isActive()));
        List<String> events = Logged.under("Events");
        int logged = ShadowLog.getLogs().size();
        GameSdk.init(app, true);
        // The pause lets any background work from the second call start, and idling the main
        // looper runs what it posted, so a duplicate would show up in the counts below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(app, AppContext.getContext());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().get(0).getBroadcastReceiver() instanceof NetworkChangedReceiver);
        // One connection in total shows the second init did not connect again.
        assertEquals(1, server.connections());
        // The attribution and the init event; the mediation config is hidden, so its error is logged.
        assertEquals(2, events.size());
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.type == Log.ERROR).count());
        assertEquals(logged, ShadowLog.getLogs().size());
        server.shutdown();
    }
}
