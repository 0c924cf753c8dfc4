/*
 * Tries URLs one after another with growing gaps and keeps the first socket to open. mRunnable
 * opens the next slot's socket and posts itself again on the main looper. onOpen stops that chain
 * and cancels every other started socket. It then weights the winner by its start position, saves
 * the weights and reports success to the manager. Closes and failures only pass on to the base
 * onSocketClosed.
 */
package app.socket;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import util.StringDecoder;

public class StaggeredAttempt extends ConnectionAttempt{

    @Override
    String getName() {
        return StringDecoder.decode(new byte[0], "");
    }

    private Handler mHandler;
    /**
     * Index of the next slot mRunnable starts; it stops advancing at the last slot.
     */
    private int attemptIndex = 0;

    StaggeredAttempt(ConnectionManager manager) {
        super(manager);
        mHandler = new Handler(Looper.getMainLooper());
    }

    WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Only the first socket to open wins. Pending starts are removed, and other started
            // sockets are cancelled and their slots cleared. The null check skips slots never
            // started and slots already cleared.
            if (!connected){
                connected = true;

                mHandler.removeCallbacks(mRunnable);

                for ( int i = 0; i < slots.length ; i++) {
                    Slot slot = slots[i];
                    if (slot == null || slot.socket == null)
                        continue;
                    if (slot.socket == webSocket) {
                        winner = slot;
                        // A winner at index k other than 0 gets weight 3k-1, so index 1 gets 2 and
                        // index 2 gets 5; slot 0 keeps its entry's weight.
                        if (slot.index != 0)
                            slot.weightEntry.setWeight(slot.index * 3 - 1);
                    } else {
                        slot.socket.cancel();
                        slots[i] = null;
                    }
                }

                manager.saveWeights();

                manager.onAttemptSucceeded(StaggeredAttempt.this, (SocketConnection) webSocket, response);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onSocketClosed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onSocketClosed();
        }
    };

    /**
     * Starts the slot at attemptIndex and, unless it was the last slot, schedules the next one
     * after (new index + 1) seconds. So slot 1 starts 2 s after slot 0, and slot 2 starts 3 s
     * after slot 1.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (attemptIndex > slots.length - 1)
                return;
            Slot slot = slots[attemptIndex];
            slot.index = attemptIndex;
            slot.socket = new SocketConnection(slot.url, listener);
            if ( attemptIndex >= slots.length - 1) {
                return;
            } else {
                attemptIndex++;
            }
            // each further slot starts after a growing delay
            mHandler.postDelayed(mRunnable, (attemptIndex + 1) * 1000);
        }
    };

    @Override
    public void connect() {
        super.connect();
        // Starts slot 0 at once on the calling thread; later slots are posted through the
        // main-looper handler.
        mRunnable.run();
    }
}
