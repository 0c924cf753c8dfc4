/*
 * Eager singleton; getInstance returns the one instance, and init has no body.
 */
package billing;

// Started by GameSdk; the SDK gives it no work yet.
public class TimeSync {
    private static final TimeSync INSTANCE = new TimeSync();

    public static TimeSync getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
