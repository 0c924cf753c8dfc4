/*
 * Registers a recorder on the shared EventBus, so record must be called before the code that posts
 * the events.
 */
package support;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.EventType;

// Collects the data of each event of a type the bus hands on.
public final class Posted {
    private Posted() {
    }

    public static List<Object> record(EventType type) {
        List<Object> posted = new ArrayList<>();
        EventBus.getDefault().register(type, posted::add);
        return posted;
    }
}
