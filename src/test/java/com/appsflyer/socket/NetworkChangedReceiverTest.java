/*
 * Checks the receiver that GameSdk.init registers. Each broadcast posts a NETWORK_CHANGED event
 * whose data says whether a network is active. While connected, the broadcast drops the socket and
 * opens a new one, leaving exactly one connection open. With the active network cleared, the
 * broadcast posts false and opens no new connection.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import event.EventType;
import server.GameServer;
import support.MainLooper;
import support.Posted;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangedReceiverTest {

    @Test
    public void aNetworkChangeIsPostedAndReconnectsWhenConnected() throws Exception {
        GameServer server = new GameServer();
        Endpoints.HOSTS = new String[]{server.url()};
        Application app = RuntimeEnvironment.getApplication();
        // Registered before init so that no change event is missed.
        List<Object> changes = Posted.record(EventType.NETWORK_CHANGED);
        GameSdk.init(app, true);
        assertTrue(MainLooper.idleUntil(() -> server.openConnections() == 1));
        // The only registered receiver is the one that init added.
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().get(0).getBroadcastReceiver();

        receiver.onReceive(app, new Intent());
        // Two connections in total with one still open means the old socket closed and a new one
        // replaced it.
        assertTrue(MainLooper.idleUntil(() -> server.connections() == 2 && server.openConnections() == 1));

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the device look offline to the receiver.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent());
        assertTrue(MainLooper.idleUntil(() -> changes.size() == 2));
        // The pause gives any unwanted reconnect time to show up in the connection count checked
        // below.
        Thread.sleep(300);
        assertEquals(List.of(true, false), changes);
        assertEquals(2, server.connections());
        server.shutdown();
    }
}
