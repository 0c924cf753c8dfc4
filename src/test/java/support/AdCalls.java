/*
 * Listener that records each ad callback as a short word in calls, in arrival order, so ad tests
 * can compare a whole sequence with one list. Implementing both interfaces lets the same object
 * serve rewarded, interstitial and banner wrappers.
 */
package support;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.ArrayList;
import java.util.List;

// A game's ad listener that notes each call it gets.
public class AdCalls implements MaxRewardedAdListener, MaxAdViewAdListener {
    /**
     * Public so tests read it directly. It holds one entry per callback, and repeats are kept.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * The last reward passed to onUserRewarded; it stays null until one arrives.
     */
    public MaxReward reward;

    @Override
    public void onAdLoaded(MaxAd ad) {
        calls.add("loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        calls.add("loadFailed");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        calls.add("displayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        calls.add("hidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        calls.add("clicked");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        calls.add("displayFailed");
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        calls.add("expanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        calls.add("collapsed");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        calls.add("started");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        calls.add("completed");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        calls.add("rewarded");
        this.reward = reward;
    }
}
