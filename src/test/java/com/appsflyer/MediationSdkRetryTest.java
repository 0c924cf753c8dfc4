/*
 * Checks the retry timing MediationSdk uses while no session is active. GameSdk.init is not called
 * here, so the session never opens. After the plugin core is given an activity, a main-looper task
 * is due two seconds ahead, and each run schedules the next until eight have run.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.plugin.AppsFlyerPluginCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Map;

import laya.LayaEventForwarder;

@RunWith(RobolectricTestRunner.class)
public class MediationSdkRetryTest {

    @Test
    public void withNoSessionTheUidIsLookedForEveryTwoSecondsEightTimesAtMost() {
        MediationSdk.init(RuntimeEnvironment.getApplication(), Map.of());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppsFlyerPluginCore.getInstance().init(activity, new LayaEventForwarder(), null);

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass asserts the next task is due exactly 2000 ms after the current uptime, then
        // advances the clock two seconds to run it. Eight passes cover the eight lookups.
        for (int i = 0; i < 8; i++) {
            assertEquals(SystemClock.uptimeMillis() + 2000, looper.getNextScheduledTaskTime().toMillis());
            looper.idleFor(Duration.ofSeconds(2));
        }
        // A zero next-task time means the queue is empty, so nothing is scheduled after the eighth
        // try.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
