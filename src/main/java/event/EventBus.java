/*
 * A lazily made bus keeps a listener list for each event type. post copies that type's list under
 * the lock and runs the copy on the main looper. Listeners added after a post miss that event, and
 * none of them run on the posting thread.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Hands each posted event to the listeners of its type, on the main thread.
public class EventBus {
    public interface Listener {
        void onEvent(Object data);
    }

    private static EventBus instance;
    private final Map<EventType, List<Listener>> listeners = new EnumMap<>(EventType.class);
    private Handler handler;

    public static synchronized EventBus getDefault() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * Must run before the first post, since post hands its work to this handler.
     */
    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void register(EventType type, Listener listener) {
        List<Listener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public void post(EventType type, final Object data) {
        final List<Listener> list;
        synchronized (this) {
            List<Listener> registered = listeners.get(type);
            // A type with no listeners returns without posting anything.
            if (registered == null) {
                return;
            }
            // Copied so that registering during delivery cannot disturb the loop.
            list = new ArrayList<>(registered);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : list) {
                    listener.onEvent(data);
                }
            }
        });
    }
}
