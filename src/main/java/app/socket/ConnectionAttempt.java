/*
 * An abstract attempt keeps one slot per URL. connect sorts a copy of the manager's URLs by total
 * weight, highest first, and registers a weight entry for each. Subclasses fill in each slot's
 * socket, and onSocketClosed reports failure to the manager once every slot's socket is closed
 * while none has connected.
 */
package app.socket;

import java.util.Arrays;
import java.util.Comparator;

// One try at connecting to the game server through all its URLs, heaviest first.
public abstract class ConnectionAttempt {

    static class Slot {
        String url;
        SocketConnection socket;
        int index;
        int openOrder;
        ConnectionManager.WeightEntry weightEntry;
    }

    final ConnectionManager manager;
    Slot[] slots;
    boolean connected;
    Slot winner;
    private boolean failed;

    ConnectionAttempt(ConnectionManager manager) {
        this.manager = manager;
    }

    abstract String getName();

    public void connect() {
        // Cloned so the sort leaves the order of the manager's own array alone.
        String[] urls = manager.urls.clone();
        Arrays.sort(urls, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // The arguments are reversed for descending order: with weights 5 and 2, the URL
                // weighing 5 comes first.
                return Integer.compare(manager.getTotalWeight(b), manager.getTotalWeight(a));
            }
        });
        slots = new Slot[urls.length];
        for (int i = 0; i < urls.length; i++) {
            Slot slot = new Slot();
            slot.url = urls[i];
            slot.weightEntry = manager.addEntry(urls[i]);
            slots[i] = slot;
        }
    }

    // Fails the attempt once, when nothing connected and every socket was started and is closed.
    void onSocketClosed() {
        if (connected || failed) {
            return;
        }
        for (Slot slot : slots) {
            if (slot.socket == null || slot.socket.getReadyState() != SocketConnection.ReadyState.CLOSED) {
                return;
            }
        }
        failed = true;
        manager.onAttemptFailed(this);
    }
}
