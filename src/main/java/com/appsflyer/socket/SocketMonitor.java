/*
 * init registers the reconnect rules on the bus and then connects once. A close or failure
 * schedules one reconnect after RECONNECT_DELAY_MS on AppContext's main handler, and a network
 * change reporting true connects at once.
 */
package com.appsflyer.socket;

import event.EventBus;
import event.EventType;

import app.AppContext;

// Keeps the socket up: connects at start, again a while after each close, and when the network returns.
public class SocketMonitor {
    /**
     * In milliseconds: 3000 means a reconnect about three seconds after the latest close.
     */
    static final long RECONNECT_DELAY_MS = 3000;
    private static final SocketMonitor INSTANCE = new SocketMonitor();

    private final Runnable reconnect = new Runnable() {
        @Override
        public void run() {
            SocketClient.getInstance().connect();
        }
    };

    public static SocketMonitor getInstance() {
        return INSTANCE;
    }

    public void init() {
        EventBus bus = EventBus.getDefault();
        EventBus.Listener closed = new EventBus.Listener() {
            @Override
            public void onEvent(Object data) {
                // Removing first keeps only one reconnect pending: a close at 0 ms and a failure
                // at 1000 ms lead to one connect, near 4000 ms.
                AppContext.getHandler().removeCallbacks(reconnect);
                AppContext.getHandler().postDelayed(reconnect, RECONNECT_DELAY_MS);
            }
        };
        bus.register(EventType.SOCKET_CLOSED, closed);
        bus.register(EventType.SOCKET_FAILED, closed);
        bus.register(EventType.NETWORK_CHANGED, new EventBus.Listener() {
            @Override
            public void onEvent(Object data) {
                if (Boolean.TRUE.equals(data)) {
                    SocketClient.getInstance().connect();
                }
            }
        });
        SocketClient.getInstance().connect();
    }
}
