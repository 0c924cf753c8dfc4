/*
 * Passes plugin callbacks to a Unity game object by calling UnityPlayer.UnitySendMessage with a
 * fixed target name, the callback name and a string parameter. Every callback, including the four
 * billing ones overridden here, goes through forward, which drops the message with an error log
 * until the plugin core reports that the game has initialised. The billing callbacks first turn
 * their item lists into a JSON array string through one of three serializers.
 */
package unity;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EventForwarder;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

// AppsFlyer plugin callback listener for Unity.
// Routes plugin callbacks to the C# side via UnityPlayer.UnitySendMessage().
public class UnityEventForwarder extends EventForwarder {
    /**
     * Name of the game object that receives every message; it stays the same for the life of this
     * forwarder.
     */
    private final String targetName = StringDecoder.decode(new byte[]{}, "");

    // Sends the callback name and its parameter to the target game object.
    @Override
    protected void forward(String name, String param) {
        // Messages arriving before initialisation are lost, not queued, since nothing stores them
        // before returning.
        if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        UnityPlayer.UnitySendMessage(targetName, name, param);
    }

    /**
     * Item details and subscription details share one serializer but are sent under their own
     * callback names.
     */
    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> details) {
        forward(StringDecoder.decode(new byte[]{}, ""), serializeItemDetails(details));
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
        forward(StringDecoder.decode(new byte[]{}, ""), serializeUnconsumedItems(items));
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
        forward(StringDecoder.decode(new byte[]{}, ""), serializeItemDetails(details));
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
        forward(StringDecoder.decode(new byte[]{}, ""), serializeSubscriptions(items));
    }

    /**
     * Builds a JSON array whose elements are each item's JSON object already converted to text, so
     * the receiver gets an array of strings and must parse each element again. An empty list gives
     * "[]"; a null list or any JSON error is caught and yields the empty string instead.
     */
    private String serializeItemDetails(List<BillingItemDetails> details) {
        String item = "";
        try {
            JSONArray itemArray = new JSONArray();
            for (BillingItemDetails detail : details) {
                JSONObject itemObj = new JSONObject();
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), detail.id);
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), detail.type);
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), detail.price);
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), detail.originalPrice);
                itemArray.put(itemObj.toString());
            }
            item = itemArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Same layout as serializeItemDetails, with two fields per unconsumed item; failures also
     * yield the empty string.
     */
    private String serializeUnconsumedItems(List<BillingIapUnconsumedItem> items) {
        String item = "";
        try {
            JSONArray itemArray = new JSONArray();
            for (BillingIapUnconsumedItem unconsumedItem : items) {
                JSONObject itemObj = new JSONObject();
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), unconsumedItem.id);
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), unconsumedItem.orderId);
                itemArray.put(itemObj.toString());
            }
            item = itemArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Same layout for subscriptions, with two fields per item; after any caught failure the
     * message is still forwarded, carrying the empty string.
     */
    private String serializeSubscriptions(List<BillingSubscriptionItem> items) {
        String item = "";
        try {
            JSONArray itemArray = new JSONArray();
            for (BillingSubscriptionItem subscription : items) {
                JSONObject itemObj = new JSONObject();
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), subscription.id);
                itemObj.put(StringDecoder.decode(new byte[]{}, ""), subscription.expireTime);
                itemArray.put(itemObj.toString());
            }
            item = itemArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
