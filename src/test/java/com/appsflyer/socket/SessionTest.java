/*
 * Follows a socket session from connect to close. After GameSdk.init connects to the local
 * GameServer, the server's config reply is posted as a SOCKET_MESSAGE carrying the uid. That makes
 * SessionManager active and sets SDKUtils.getUid, and shutting the server down ends the session
 * and clears the uid. It also checks which requests may go out before the session opens.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;
import com.appsflyer.events.SDKUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.EventType;
import model.CountRequest;
import model.ErrorRequest;
import protocol.EventMessage;
import server.GameServer;
import support.MainLooper;
import support.Posted;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void theConfigReplyOpensTheSessionWithItsUidAndCloseEndsIt() throws Exception {
        GameServer server = new GameServer();
        Endpoints.HOSTS = new String[]{server.url()};
        List<Object> messages = Posted.record(EventType.SOCKET_MESSAGE);
        GameSdk.init(RuntimeEnvironment.getApplication(), true);
        // Heard right after SocketHandler has sent the config, before the server answers.
        final List<Boolean> sentBeforeSession = new ArrayList<>();
        EventBus.getDefault().register(EventType.SOCKET_CONNECTED, data -> {
            sentBeforeSession.add(SocketClient.getInstance().sendMessage(new CountRequest()));
            sentBeforeSession.add(SocketClient.getInstance().sendMessage(new ErrorRequest()));
        });

        assertTrue(MainLooper.idleUntil(() -> SessionManager.getInstance().isActive()));
        // Inside the SOCKET_CONNECTED handler, the CountRequest is refused and the ErrorRequest is
        // sent, in that order.
        assertEquals(List.of(false, true), sentBeforeSession);
        // The first socket message recorded is the config reply.
        EventMessage reply = (EventMessage) messages.get(0);
        assertEquals(SDKUtils.getUid(), reply.data.get("uid"));
        assertTrue(reply.rawMessage.contains(SDKUtils.getUid()));

        assertTrue(SocketClient.getInstance().sendMessage(new CountRequest()));
        assertTrue(SocketClient.getInstance().sendMessage(new ErrorRequest()));
        // Four messages means: the config reply, the answer to the ErrorRequest sent before the
        // session, and the answers to these two requests.
        assertTrue(MainLooper.idleUntil(() -> messages.size() == 4));

        server.shutdown();
        assertTrue(MainLooper.idleUntil(() -> !SessionManager.getInstance().isActive()));
        // Ending the session leaves the uid null.
        assertNull(SDKUtils.getUid());
    }
}
