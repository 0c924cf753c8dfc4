/*
 * Checks that CocosEventForwarder turns a plugin callback into a script for the Cocos2dx
 * JavaScript bridge only when the shared AppsFlyerPluginCore was initialised with a
 * Cocos2dxActivity. The same forwarder is passed to both init calls, so only the activity changes
 * between the two halves.
 */
package cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.BillingItemDetails;
import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class CocosEventForwarderTest {

    @Test
    public void callbacksRunAsScriptsOnlyInACocosActivity() {
        BillingItemDetails item = new BillingItemDetails();
        item.id = "gems_100";
        CocosEventForwarder forwarder = new CocosEventForwarder();
        AppsFlyerPluginCore core = AppsFlyerPluginCore.getInstance();
        core.gameInitSuccess = true;

        core.init(Robolectric.buildActivity(Activity.class).setup().get(), forwarder, null);
        forwarder.onBillingIapItemDetails(List.of(item));
        // With a plain Activity, nothing is logged under the bridge tag, so the empty list shows
        // that no script ran.
        assertEquals(List.of(), Logged.under("Cocos2dxJavascriptJavaBridge"));

        core.init(Robolectric.buildActivity(Cocos2dxActivity.class).setup().get(), forwarder, null);
        forwarder.onBillingIapItemDetails(List.of(item));
        List<String> scripts = Logged.under("Cocos2dxJavascriptJavaBridge");
        assertEquals(1, scripts.size());
        // The script carries the method name followed directly by the items as a JSON array. For
        // example, one item with id gems_100 gives onBillingIapItemDetails[{"id":"gems_100"}].
        assertTrue(scripts.get(0).contains("onBillingIapItemDetails[{\"id\":\"gems_100\"}]"));
    }
}
