/*
 * Holds one instance, built when the class loads; getInstance always returns it, and init does
 * nothing.
 */
package billing;

// Started by GameSdk; the SDK gives it no work yet.
public class BillingEventRouter {
    private static final BillingEventRouter INSTANCE = new BillingEventRouter();

    public static BillingEventRouter getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
