/*
 * Checks that LayaEventForwarder sends a subscription callback as one script line under the
 * ConchJNI log tag, with the items as a JSON array after the method name.
 */
package laya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class LayaEventForwarderTest {

    @Test
    public void callbacksRunAsScriptsThroughConch() {
        BillingSubscriptionItem item = new BillingSubscriptionItem();
        item.id = "vip";
        item.expireTime = 1700000000000L;
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;

        new LayaEventForwarder().onBillingSubscribeUpdated(List.of(item));

        List<String> scripts = Logged.under("ConchJNI");
        assertEquals(1, scripts.size());
        // The long expireTime comes out as a bare JSON number, without quotes or a decimal point,
        // after the id field.
        assertTrue(scripts.get(0).contains("onBillingSubscribeUpdated[{\"id\":\"vip\",\"expireTime\":1700000000000}]"));
    }
}
