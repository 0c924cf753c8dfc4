/*
 * Drives an ATBannerViewWrapper through attach, load, click and recycle inside a FrameLayout. An
 * AdCalls listener records what the game hears, and the Events log shows the click also went out
 * as an ad_click event.
 */
package com.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.appsflyer.events.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.AdCalls;
import support.Logged;

@RunWith(RobolectricTestRunner.class)
public class ATBannerViewWrapperTest {

    @Test
    public void aBannerInALayoutLoadsReportsItsClickAndLeavesOnRecycle() {
        // Debug logging is turned on before the ad runs, because the ad_click check below reads
        // the Events log.
        Events.setLogDebug(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        ATBannerViewWrapper wrapper = new ATBannerViewWrapper("unit-b", activity);
        AdCalls game = new AdCalls();
        wrapper.setListener(game);

        // addView puts the wrapper's view into the layout at 320 by 50, which makes the layout its
        // parent.
        wrapper.addView(layout, 320, 50);
        assertSame(layout, wrapper.getParent());
        wrapper.loadAd();
        wrapper.getView().performClick();

        assertEquals(List.of("loaded", "clicked"), game.calls);
        assertEquals(1, Logged.containing("Events", "ad_click").size());
        // recycle detaches the view, so afterwards it has no parent and the layout has no
        // children.
        wrapper.recycle();
        assertNull(wrapper.getParent());
        assertEquals(0, layout.getChildCount());
    }
}
