/*
 * Checks that ATRewardVideoAdWrapper.getInstance keeps one wrapper per unit id, and that a loaded
 * rewarded ad runs the full reward sequence on the game's listener.
 */
package com.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.AdCalls;

@RunWith(RobolectricTestRunner.class)
public class ATRewardVideoAdWrapperTest {

    @Test
    public void oneWrapperAUnitAndAShownAdRewardsTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ATRewardVideoAdWrapper wrapper = ATRewardVideoAdWrapper.getInstance("unit-r", activity);
        assertSame(wrapper, ATRewardVideoAdWrapper.getInstance("unit-r", activity));
        assertNotSame(wrapper, ATRewardVideoAdWrapper.getInstance("unit-other", activity));
        AdCalls game = new AdCalls();
        wrapper.setListener(game);

        // Called before loadAd, this show adds no call, since the expected list starts with
        // loaded.
        wrapper.showAd();
        wrapper.loadAd();
        // After the load, the show with a placement name gives displayed, started, completed,
        // rewarded and hidden in that order, and it hands over a reward object.
        wrapper.showAd("level_end");

        assertEquals(List.of("loaded", "displayed", "started", "completed", "rewarded", "hidden"), game.calls);
        assertNotNull(game.reward);
    }
}
