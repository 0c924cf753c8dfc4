/*
 * One eagerly built instance is returned by getInstance; its init has an empty body.
 */
package billing;

// Started by GameSdk; the SDK gives it no work yet.
public class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
