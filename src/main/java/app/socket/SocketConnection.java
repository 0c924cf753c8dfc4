/*
 * Wraps an OkHttp WebSocket that is made at construction from a shared client. OkHttp's callbacks
 * arrive off the main thread, so each one is posted to the main looper. There the new ready state
 * is stored first, and then the listener of that moment is called with this wrapper in place of
 * the raw socket. Sending and closing go straight to the inner socket. setListener lets a new
 * owner take over callbacks that are already queued.
 */
package app.socket;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

// A WebSocket that knows its state and hands each callback, on the main looper,
// to the listener of the moment with itself as the socket.
public class SocketConnection implements WebSocket {

    /**
     * Starts at CONNECTING and only moves on the main looper, inside dispatch.
     */
    public enum ReadyState {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    /**
     * One client serves every socket, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final WebSocket webSocket;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a listener set from another thread is seen by the next dispatched callback.
     */
    private volatile WebSocketListener listener;
    /**
     * Volatile so that getReadyState called from another thread sees the last state dispatch
     * wrote.
     */
    private volatile ReadyState readyState = ReadyState.CONNECTING;

    public SocketConnection(String url, WebSocketListener listener) {
        this.url = url;
        this.listener = listener;
        // The inner listener only turns each OkHttp callback into a dispatch; it ignores the raw
        // socket it receives and passes SocketConnection.this on instead.
        webSocket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, final Response response) {
                dispatch(ReadyState.OPEN, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onOpen(SocketConnection.this, response);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                // Messages carry no state change, so the state is left as it is.
                dispatch(null, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onMessage(SocketConnection.this, text);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final ByteString bytes) {
                dispatch(null, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onMessage(SocketConnection.this, bytes);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, final int code, final String reason) {
                dispatch(ReadyState.CLOSING, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onClosing(SocketConnection.this, code, reason);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, final int code, final String reason) {
                dispatch(ReadyState.CLOSED, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onClosed(SocketConnection.this, code, reason);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable t, @Nullable final Response response) {
                // A failure ends the socket too, so it also counts as CLOSED; code waiting on
                // CLOSED, such as ConnectionAttempt, treats failed and closed sockets alike.
                dispatch(ReadyState.CLOSED, new Callback() {
                    @Override
                    public void call(WebSocketListener l) {
                        l.onFailure(SocketConnection.this, t, response);
                    }
                });
            }
        });
    }

    private interface Callback {
        void call(WebSocketListener l);
    }

    // Runs the callback on the main looper, after the state it brings is set.
    private void dispatch(final ReadyState state, final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The state is set first so that a listener calling getReadyState inside its
                // callback sees the new value.
                if (state != null) {
                    readyState = state;
                }
                // Read once into a local so a listener swapped mid-run is never half used; with a
                // null listener the callback is dropped, but the state still moves.
                WebSocketListener l = listener;
                if (l != null) {
                    callback.call(l);
                }
            }
        });
    }

    public ReadyState getReadyState() {
        return readyState;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes effect for every callback not yet run, including ones already posted.
     */
    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    @Override
    public Request request() {
        return webSocket.request();
    }

    @Override
    public long queueSize() {
        return webSocket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return webSocket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return webSocket.send(bytes);
    }

    /**
     * readyState stays unchanged until OkHttp's onClosing, onClosed or onFailure is dispatched.
     */
    @Override
    public boolean close(int code, @Nullable String reason) {
        return webSocket.close(code, reason);
    }

    @Override
    public void cancel() {
        webSocket.cancel();
    }
}
