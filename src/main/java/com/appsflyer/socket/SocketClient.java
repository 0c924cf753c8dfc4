package com.appsflyer.socket;

import androidx.annotation.Nullable;

import app.AppContext;
import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import util.StringDecoder;
import app.socket.ConnectionManager;
import app.socket.SocketConnection;
import event.EventBus;
import event.EventType;
import model.ConfigRequest;
import model.ErrorRequest;
import protocol.EventMessage;
import protocol.Message;
import app.util.PackageInfoUtils;

public class SocketClient extends WebSocketListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static SocketClient instance;
    String[] urls;
    private String url = "";
    private SocketConnection socket;

    public String getUrl() {
        return url;
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void init() {
    }

    public void connect() {
        if (this.urls == null) {
            urls = new String[Endpoints.HOSTS.length];
            String env = PackageInfoUtils.isDebug(AppContext.getContext()) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            for (int i = 0; i < urls.length; ++i) {
                urls[i] = Endpoints.HOSTS[i] + env;
            }
        }

        WebSocket lastSocket = socket;
        socket = null;
        if (lastSocket != null) {
            lastSocket.cancel();
        }
        ConnectionManager.getInstance().start(urls, new ConnectionManager.ConnectionCallback() {
            @Override
            public void onConnected(SocketConnection newSocket, Response response) {
                url = newSocket.getUrl();
                socket = newSocket;
                socket.setListener(SocketClient.this);
                onOpen(socket, response);
            }

            @Override
            public void onAllFailed() {
                onClosed(null, 0, "");
            }
        });
    }

    boolean send(String message) {
        if (socket == null) {
            return false;
        }
        return socket.send(message);
    }

    public boolean sendMessage(Message message) {
        // Error and config requests may be sent without an active session
        if (!(message instanceof ErrorRequest)
                && !(message instanceof ConfigRequest)
                && !SessionManager.getInstance().isActive()) {
            return false;
        }
        return send(GameSdk.getGson().toJson(message));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getDefault().post(EventType.SOCKET_CONNECTED, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));

        EventMessage message = GameSdk.getGson().fromJson(text, EventMessage.class);

        message.rawMessage = text;
        EventBus.getDefault().post(EventType.SOCKET_MESSAGE, message);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if (socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (socket != webSocket) {
            return;
        }
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getDefault().post(EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        socket = null;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        if (socket != webSocket) {
            return;
        }
        onClosed();
        LogTools.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        EventBus.getDefault().post(EventType.SOCKET_FAILED, null);
    }
}
