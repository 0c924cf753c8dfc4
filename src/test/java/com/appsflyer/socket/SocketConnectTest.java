/*
 * Checks how the socket client picks among several URLs. The first URL to open becomes the
 * client's URL, and the other open attempt is cancelled, so only one server holds a connection. A
 * new ConnectionManager then reads the winner's weight as greater than the loser's and the dead
 * URL's weight as zero.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import app.socket.ConnectionManager;
import event.EventType;
import server.GameServer;
import support.MainLooper;
import support.Posted;

@RunWith(RobolectricTestRunner.class)
public class SocketConnectTest {
    /**
     * Kept as fields so tearDown shuts down both servers whichever assertion fails.
     */
    private GameServer a;
    private GameServer b;

    @After
    public void tearDown() throws Exception {
        a.shutdown();
        b.shutdown();
    }

    @Test
    public void firstOpenUrlWinsTheOtherIsCancelledAndWeightsAreKept() throws Exception {
        a = new GameServer();
        b = new GameServer();
        String dead;
        // Binding port 0 takes a free port, and closing the socket at once leaves a URL where
        // nothing listens, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "ws://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        Endpoints.HOSTS = new String[]{dead, a.url(), b.url()};
        List<Object> connected = Posted.record(EventType.SOCKET_CONNECTED);

        GameSdk.init(RuntimeEnvironment.getApplication(), true);

        assertTrue(MainLooper.idleUntil(() -> !connected.isEmpty()
                && a.openConnections() + b.openConnections() == 1));
        String winner = SocketClient.getInstance().getUrl();
        String loser = winner.equals(a.url()) ? b.url() : a.url();
        assertEquals(1, (winner.equals(a.url()) ? a : b).openConnections());

        // A fresh instance, built as an empty anonymous subclass, reads the weights recorded
        // during the connect above.
        ConnectionManager reloaded = new ConnectionManager() {
        };
        assertTrue(reloaded.getTotalWeight(winner) > reloaded.getTotalWeight(loser));
        assertEquals(0, reloaded.getTotalWeight(dead));
    }
}
