/*
 * Races all URLs at once and keeps the first socket to open. The listener's onOpen ranks each
 * socket by the order it opened and reports the first one to the manager as the winner. Every
 * open, close or failure calls tryFinish. That method finishes once there is a winner and at most
 * one socket is still connecting, or once none is connecting: it sets weights from the ranks,
 * cancels every socket but the winner's and saves the weights.
 */
package app.socket;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import util.StringDecoder;

public class ParallelAttempt extends ConnectionAttempt{

    @Override
    String getName() {
        return StringDecoder.decode(new byte[0], "");
    }

    /**
     * Set once tryFinish has assigned weights and cancelled the losers; later calls return at
     * once.
     */
    private boolean done;
    /**
     * Hands out ranks 1, 2, 3 in the order sockets open; a rank of 0 on a slot means it never
     * opened.
     */
    private int openCount = 0;
    private int openedCount;

    ParallelAttempt(ConnectionManager manager) {
        super(manager);
    }

    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Finds the slot that owns this socket. Only the first socket to open becomes the
            // winner and is reported; later ones just get a rank.
            for ( int i = 0; i < slots.length ; i++) {
                Slot slot = slots[i];
                if (slot != null && slot.socket != null && slot.socket == webSocket) {
                    openedCount++;
                    slot.openOrder = ++openCount;
                    if (!connected) {
                        connected = true;
                        winner = slot;

                        manager.onAttemptSucceeded(ParallelAttempt.this, (SocketConnection) webSocket, response);
                    }
                }
            }
            tryFinish();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            tryFinish();

            onSocketClosed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            tryFinish();

            onSocketClosed();
        }
    };
    private void tryFinish() {
        if (done)
            return;
        int connectingNumber = 0;
        for (Slot slot : slots) {
            if (slot.socket.getReadyState() == SocketConnection.ReadyState.CONNECTING)
                connectingNumber++;
        }
        // 已连上且连接中的不超过一个，或者已没有连接中的
        if (connected && connectingNumber <= 1 || connectingNumber == 0) {
            done = true;
            // With three slots, when the second socket opens one is still connecting, so this runs
            // with openedCount 2: rank 1 gets 6-1-2-1 = 2 and rank 2 gets 1. A slot that never
            // opened, or whose rank equals the slot count, keeps its entry's weight. All sockets
            // but the winner's are cancelled.
            for (Slot slot : slots) {
                // earlier opened sockets get a higher weight
                if (slot.openOrder != 0 && slot.openOrder != slots.length)
                    slot.weightEntry.setWeight(slots.length * 2 - slot.openOrder - openedCount -1);
                if (slot != winner)
                    slot.socket.cancel();
            }
            manager.saveWeights();
        }
    }

    @Override
    public void connect() {
        super.connect();
        // After the base connect, every slot gets its own socket at once, and all of them share
        // the listener above.
        for (Slot slot : slots) {
            slot.socket = new SocketConnection(slot.url, listener);
        }
    }
}
