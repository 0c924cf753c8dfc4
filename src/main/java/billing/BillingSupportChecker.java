/*
 * Answers through the package manager: a found package means ready, and NameNotFoundException
 * means not ready; no billing connection is made.
 */
package billing;

import android.content.pm.PackageManager;

import app.AppContext;

// Whether the store app is on the device.
public class BillingSupportChecker {
    private static final String STORE_PACKAGE = "com.android.vending";
    private static final BillingSupportChecker INSTANCE = new BillingSupportChecker();

    public static BillingSupportChecker getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        try {
            // Needs AppContext.init to have run first, since getContext returns null before it.
            AppContext.getContext().getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
