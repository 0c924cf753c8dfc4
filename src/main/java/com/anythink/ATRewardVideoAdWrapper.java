/*
 * Provides one cached rewarded-video wrapper per MAX ad unit, and each wrapper forwards every MAX
 * rewarded callback, including video start, completion and user reward, to a single replaceable
 * listener. Instances come only from getInstance, which creates a wrapper on the first request for
 * a unit and returns that same wrapper afterwards. Displays and clicks are also reported to
 * AdEventReporter under the video ad type. The expected order is setListener, loadAd, isReady,
 * then showAd.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper {
    private MaxRewardedAd videoAd;
    /**
     * Because the wrapper is shared per unit, whoever calls setListener last receives the
     * callbacks, and the earlier listener is replaced.
     */
    private MaxRewardedAdListener mListener;

    /**
     * Static cache keyed by unit ID. Entries are never removed, so each wrapper lives as long as
     * the class. A null unit ID is a valid HashMap key and gets its own entry.
     */
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();
    /**
     * On a cache hit the activity argument is ignored, so a wrapper keeps the activity it was
     * first built with. Example: getInstance("A", act1) followed by getInstance("A", act2) returns
     * the wrapper built with act1.
     */
    public static ATRewardVideoAdWrapper getInstance(String unitID, Activity activity){
        ATRewardVideoAdWrapper instance = instances.get(unitID);
        if(instance!=null){
            return instance;
        }else{
            instance = new ATRewardVideoAdWrapper(unitID, activity);
            instances.put(unitID,instance);
            return instance;
        }
    }

    /**
     * Private so that every wrapper is created through the getInstance cache.
     */
    private ATRewardVideoAdWrapper(String unitID, Activity activity) {
        videoAd = MaxRewardedAd.getInstance(unitID, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                if(mListener!=null){
                    mListener.onRewardedVideoStarted(ad);
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if(mListener!=null){
                    mListener.onRewardedVideoCompleted(ad);
                }
            }

            // Only forwarded; the reward is not reported to AdEventReporter.
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if(mListener!=null){
                    mListener.onUserRewarded(ad, reward);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdDisplayed(ad);
                }
                AdEventReporter.reportAdEvent("impression","video", ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdClicked(ad);
                }
                AdEventReporter.reportAdEvent("click","video", ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, error);
                }
            }
        });
    }

    public void setListener(MaxRewardedAdListener listener) {
        mListener = listener;
    }

    public boolean isReady(){
        return videoAd.isReady();
    }

    public void showAd() {
        videoAd.showAd();
    }

    public void showAd(String placement) {
        videoAd.showAd(placement);
    }

    public void loadAd(){
        videoAd.loadAd();
    }
}
