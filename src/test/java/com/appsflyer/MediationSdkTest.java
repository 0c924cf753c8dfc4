/*
 * Follows MediationSdk from init to handing the session uid to AppLovinSdk. GameSdk.init comes
 * first so a session to the local GameServer can open. MediationSdk.init with three unit ids logs
 * its entries under Events. Initialising the plugin core then logs onSdkInitialized. Once the
 * session is active, the uid is passed on at the next two-second lookup rather than at once.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.events.SDKUtils;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.socket.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import laya.LayaEventForwarder;
import server.GameServer;
import support.Logged;
import support.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MediationSdkTest {

    @Test
    public void initLogsTheNetworksAndAppLovinGetsTheSessionsUidOnceItIsThere() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameServer server = new GameServer();
        Endpoints.HOSTS = new String[]{server.url()};
        GameSdk.init(RuntimeEnvironment.getApplication(), true);
        MediationSdk.init(RuntimeEnvironment.getApplication(), Map.of(
                "MAX_UNIT_ID_REWARD", "unit-r",
                "MAX_UNIT_ID_INTERSTITIAL", "unit-i",
                "MAX_UNIT_ID_BANNER", "unit-b"));
        // These counts are the entries MediationSdk.init writes under Events for these three unit
        // ids.
        assertEquals(14, Logged.containing("Events", "newbyear_lib_ver").size());
        assertEquals(1, Logged.containing("Events", "\"name\":\"tapjoy\"").size());

        AppsFlyerPluginCore.getInstance().init(activity, new LayaEventForwarder(), null);
        assertEquals(1, Logged.containing("appsflyer_MediationSdk", "onSdkInitialized").size());

        assertTrue(MainLooper.idleUntil(() -> SessionManager.getInstance().isActive()));
        // Right after the session opens, no user id has been logged yet, because it only goes out
        // on the next scheduled lookup two seconds later.
        assertTrue(Logged.containing("AppLovinSdk", "user id").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The logged id must equal SDKUtils.getUid, the uid the session set.
        assertEquals(1, Logged.containing("AppLovinSdk", "user id: " + SDKUtils.getUid()).size());
        server.shutdown();
    }
}
