/*
 * Checks that UnityEventForwarder sends no billing list to the game until AppsFlyerPluginCore's
 * gameInitSuccess flag is set, and that it then sends each list as one JSON array with the same
 * number of items. The test sees what reached Unity through the log lines that the UnityPlayer
 * stub writes for each UnitySendMessage call.
 */
package unity;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class UnityEventForwarderTest {

    @Test
    public void billingListsReachUnityAsJsonArraysOnceTheGameHasStarted() throws Exception {
        UnityEventForwarder forwarder = new UnityEventForwarder();
        List<BillingItemDetails> details = List.of(new BillingItemDetails(), new BillingItemDetails());

        forwarder.onBillingIapItemDetails(details);
        assertEquals(List.of(), Logged.containing("UnityPlayer", "UnitySendMessage"));
        // This counts error entries under every tag, not only the forwarder's, so exactly one
        // error must have been logged so far: the one for the list sent before the game started.
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.type == Log.ERROR).count());

        // The same four kinds of call now go through only because of this flag; the first list was
        // sent with the flag unset and was dropped.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        forwarder.onBillingIapItemDetails(details);
        forwarder.onBillingIapUnconsumedItemUpdated(List.of(new BillingIapUnconsumedItem()));
        forwarder.onBillingSubscribeItemDetails(details);
        forwarder.onBillingSubscribeUpdated(List.of(new BillingSubscriptionItem(), new BillingSubscriptionItem(),
                new BillingSubscriptionItem()));

        List<String> sent = Logged.containing("UnityPlayer", "UnitySendMessage");
        assertEquals(4, sent.size());
        // The expected array lengths follow the call order above: 2 item details, 1 unconsumed
        // item, 2 subscription details and 3 subscriptions.
        int[] lengths = {2, 1, 2, 3};
        for (int i = 0; i < lengths.length; i++) {
            String message = sent.get(i);
            // The JSON is cut from the first '[' onward, so this works only while the logged game
            // object and method names before the message hold no '['.
            assertEquals(lengths[i], new JSONArray(message.substring(message.indexOf('['))).length());
        }
    }
}
