/*
 * Checks that AttributionState logs under the Events tag once per network change, starting from
 * the network Organic after GameSdk init.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.appsflyer.GameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class AttributionStateTest {

    @Test
    public void adjustsAttributionIsLoggedOnceEachTimeItChanges() {
        GameSdk.init(RuntimeEnvironment.getApplication(), true);
        List<String> logged = Logged.containing("Events", "attribution");
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).contains("\"network\":\"Organic\""));

        // The network is the same as the one logged, so the count stays at one.
        AttributionState.getInstance().checkAttributionChange();
        assertEquals(1, Logged.containing("Events", "attribution").size());

        // Changing the network field in place makes the next check differ from Organic and log a
        // second line.
        Adjust.getAttribution().network = "Paid";
        AttributionState.getInstance().checkAttributionChange();
        assertEquals(2, Logged.containing("Events", "attribution").size());
    }
}
