/*
 * Checks SocketMonitor when no URL answers. The client posts SOCKET_CLOSED once, waits
 * RECONNECT_DELAY_MS, then tries all URLs again and closes a second time. The main looper's clock
 * is moved by hand, so the test can show that nothing happens one millisecond before the delay
 * ends.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import event.EventType;
import support.MainLooper;
import support.Posted;

@RunWith(RobolectricTestRunner.class)
public class SocketMonitorTest {

    /**
     * Binds a free port and closes it at once, so the returned URL refuses connections.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "ws://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void whenEveryUrlFailsTheClientClosesOnceAndConnectsAgainAfterTheDelay() throws Exception {
        Endpoints.HOSTS = new String[]{deadUrl(), deadUrl()};
        List<Object> closed = Posted.record(EventType.SOCKET_CLOSED);

        GameSdk.init(RuntimeEnvironment.getApplication(), true);

        assertTrue(MainLooper.idleUntil(() -> closed.size() == 1));
        // The sleep gives background connect work time to settle before the looper clock is moved.
        Thread.sleep(300);
        // Advancing to one millisecond short of the delay must not produce a second close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SocketMonitor.RECONNECT_DELAY_MS - 1));
        assertEquals(1, closed.size());

        // The second try is staggered: its second URL starts two seconds after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MainLooper.idleUntil(() -> closed.size() == 2));
    }
}
