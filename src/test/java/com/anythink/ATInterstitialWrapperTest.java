/*
 * Runs one interstitial through load and show, checking both the game listener's calls and the
 * impression written under the Events tag. isReady is false before loadAd, true after it, and
 * false again once the shown ad is hidden, so one load serves one show.
 */
package com.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.events.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.AdCalls;
import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class ATInterstitialWrapperTest {

    @Test
    public void aLoadedInterstitialShowsAndItsImpressionIsLogged() {
        Events.setLogDebug(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ATInterstitialWrapper wrapper = new ATInterstitialWrapper("unit-i", activity);
        AdCalls game = new AdCalls();
        wrapper.setListener(game);

        assertFalse(wrapper.isReady());
        wrapper.loadAd();
        assertTrue(wrapper.isReady());
        wrapper.showAd();

        // A single showAd call yields displayed and then hidden, right after the loaded call from
        // loadAd.
        assertEquals(List.of("loaded", "displayed", "hidden"), game.calls);
        assertFalse(wrapper.isReady());
        List<String> impressions = Logged.containing("Events", "ad_impression");
        assertEquals(1, impressions.size());
        // The impression line holds the unit id given to the constructor and the interstitial
        // format as JSON fields.
        assertTrue(impressions.get(0).contains("\"unitId\":\"unit-i\""));
        assertTrue(impressions.get(0).contains("\"format\":\"interstitial\""));
    }
}
