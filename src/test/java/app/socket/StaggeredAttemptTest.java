/*
 * Runs two local game servers through one ConnectionManager. A first start records whichever URL
 * opens first, and that server is shut. A second start is then checked to reach the other URL only
 * after a delay.
 */
package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.AppContext;
import okhttp3.Response;
import server.GameServer;
import support.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class StaggeredAttemptTest {

    /**
     * Records the socket that connected; a failure of all URLs is ignored.
     */
    static class Callback implements ConnectionManager.ConnectionCallback {
        SocketConnection socket;

        @Override
        public void onConnected(SocketConnection socket, Response response) {
            this.socket = socket;
        }

        @Override
        public void onAllFailed() {
        }
    }

    @Test
    public void aStartSoonAfterTheLastOpensTheHeaviestUrlFirstAndTheNextAfterItsDelay() throws Exception {
        // Sets up AppContext before any connection code runs.
        AppContext.init(RuntimeEnvironment.getApplication());
        GameServer a = new GameServer();
        GameServer b = new GameServer();
        ConnectionManager manager = new ConnectionManager();
        String[] urls = {a.url(), b.url()};

        // The first start tries both at once; the first to open gets the weight.
        final Callback first = new Callback();
        manager.start(urls, first);
        assertTrue(MainLooper.idleUntil(() -> first.socket != null));
        String heavy = first.socket.getUrl();
        String light = heavy.equals(a.url()) ? b.url() : a.url();
        (heavy.equals(a.url()) ? a : b).shutdown();

        final Callback second = new Callback();
        manager.start(urls, second);
        // Half a second of real time passes, then only due tasks run; the heavy URL's server is
        // down, so no socket may have connected yet.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.socket);

        // Advancing the looper clock two more seconds lets the lighter URL start and open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MainLooper.idleUntil(() -> second.socket != null));
        assertEquals(light, second.socket.getUrl());
        // A fresh manager still sees weight for the URL that just connected.
        assertTrue(new ConnectionManager().getTotalWeight(light) > 0);
        a.shutdown();
        b.shutdown();
    }
}
