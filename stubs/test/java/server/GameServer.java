// Stand-in for the game's server: a WebSocket server on 127.0.0.1 that answers
// each request with its own type and {"uid": ...} as data, one uid a connection.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class GameServer {
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger open = new AtomicInteger();

    public GameServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    private final String uid = UUID.randomUUID().toString();

                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        open.incrementAndGet();
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(code, null);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        open.decrementAndGet();
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        open.decrementAndGet();
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            JSONObject request = new JSONObject(text);
                            JSONObject reply = new JSONObject()
                                    .put("type", request.optString("type"))
                                    .put("data", new JSONObject().put("uid", uid));
                            webSocket.send(reply.toString());
                            System.out.println("game server: got " + text + ", answered " + reply);
                        } catch (JSONException e) {
                            webSocket.close(1003, "not JSON");
                        }
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    // The ws:// URL the SDK is to connect to.
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    // How many connections were asked for.
    public int connections() {
        return server.getRequestCount();
    }

    // How many connections are open now.
    public int openConnections() {
        return open.get();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
