/*
 * Walks through the SDK start as a game app runs it. It starts a local GameServer, sets the host
 * list, calls GameSdk and MediationSdk init with three example unit ids, then launches the Unity
 * activity and sets gameInitSuccess. It waits for the session to become active, plus two more
 * seconds so the uid lookup retry runs, then prints the uid.
 */
package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.appsflyer.Endpoints;
import com.appsflyer.GameSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.events.SDKUtils;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import com.appsflyer.socket.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

import server.GameServer;
import support.MainLooper;

// The start: a game app loading the SDK, with the server stand-in as its game server.
// Run by name (see README); it prints the SDK's log as it connects and gets its uid.
@RunWith(RobolectricTestRunner.class)
public class GameAppExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log to standard output, so the SDK's log lines appear as
        // they are written.
        ShadowLog.stream = System.out;
        GameServer server = new GameServer();
        System.out.println("game server stand-in at " + server.url());

        // The app's part: its server setting, then the SDK and its ad units.
        Endpoints.HOSTS = new String[]{server.url()};
        Application app = RuntimeEnvironment.getApplication();
        GameSdk.init(app, true);
        MediationSdk.init(app, Map.of(
                "MAX_UNIT_ID_REWARD", "example-reward",
                "MAX_UNIT_ID_INTERSTITIAL", "example-interstitial",
                "MAX_UNIT_ID_BANNER", "example-banner"));

        // The engine's part: Android starts the Unity activity, then the game's scripts run.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Set after the activity is up, on the shared plugin core that the activity joined.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;

        assertTrue(MainLooper.idleUntil(() -> SessionManager.getInstance().isActive()));
        // Two more seconds let the next two-second lookup pass the uid on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("session active, uid " + SDKUtils.getUid());
        // Shutting the server down ends the session.
        server.shutdown();
    }
}
