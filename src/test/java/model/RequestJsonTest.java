/*
 * Checks the JSON shape of requests and replies using the Gson instance from GameSdk.getGson. An
 * OrderRequest serialises to its type string plus a data object, and a config message parses into
 * EventMessage with its data as a map.
 */
package model;

import static org.junit.Assert.assertEquals;

import com.appsflyer.GameSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class RequestJsonTest {

    @Test
    public void requestsGoOutWithTypeAndDataAndServerTextComesBack() throws Exception {
        OrderRequest order = new OrderRequest();
        order.data.orderId = "42";
        order.data.packageName = "com.example.game";

        JSONObject json = new JSONObject(GameSdk.getGson().toJson(order));
        assertEquals(order.type, json.getString("type"));
        JSONObject data = json.getJSONObject("data");
        assertEquals("42", data.getString("orderId"));
        assertEquals("com.example.game", data.getString("packageName"));

        EventMessage message = GameSdk.getGson().fromJson(
                "{\"type\":\"config\",\"data\":{\"uid\":\"u-1\",\"level\":3}}", EventMessage.class);
        assertEquals("config", message.type);
        assertEquals("u-1", message.data.get("uid"));
        // Gson reads an untyped JSON number into a map as a Double, so level 3 comes back as 3.0.
        assertEquals(3.0, message.data.get("level"));
    }
}
