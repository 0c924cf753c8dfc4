/*
 * Runs the v1902 UnityPlayerActivity through UnityActivities. Its player must get start, resume,
 * focus, configuration, key and touch events, then pause, stop and destroy. A brought-to-front
 * launch that is not the task root must finish at once.
 */
package com.appsflyer.plugin.unity.v1902;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.UnityActivities;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void thePlayerIsShownJoinedToThePluginAndGetsTheActivitysEvents() {
        assertEquals(List.of("start", "resume", "windowFocusChanged true", "configurationChanged",
                "injectEvent KeyEvent", "injectEvent MotionEvent", "pause", "stop", "destroy"),
                UnityActivities.runThrough(UnityPlayerActivity.class));
    }

    @Test
    public void broughtToFrontWhenNotTheTaskRootItFinishesAtOnce() {
        UnityActivities.assertFinishesWhenBroughtToFront(UnityPlayerActivity.class);
    }
}
