/*
 * Wraps one MAX interstitial for one ad unit and activity, and relays its load, display, hide,
 * click and failure callbacks to a single replaceable listener. Displayed and clicked ads are also
 * reported to AdEventReporter as interstitial impressions and clicks. Callers load the ad, check
 * isReady, then show it, optionally with a placement name.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ATInterstitialWrapper {
    private MaxInterstitialAd interstitialAd;
    /**
     * Optional; while it is null, callbacks are dropped apart from event reporting. It can be set
     * or replaced at any time because the internal listener reads it on each callback.
     */
    private MaxAdListener mListener;

    public ATInterstitialWrapper(String unitID, Activity activity) {
        interstitialAd = new MaxInterstitialAd(unitID, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (mListener != null)
                    mListener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (mListener != null)
                    mListener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (mListener != null)
                    mListener.onAdDisplayed(ad);
                AdEventReporter.reportAdEvent("impression","interstitial",ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (mListener != null)
                    mListener.onAdHidden(ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (mListener != null)
                    mListener.onAdClicked(ad);
                AdEventReporter.reportAdEvent("click","interstitial",ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null)
                    mListener.onAdDisplayFailed(ad, error);
            }
        });
    }

    /**
     * Callers should check this before showAd; the answer comes straight from the MAX ad.
     */
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    /**
     * The placement string is passed through to MAX unchanged.
     */
    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    public void setListener(MaxAdListener listener) {
        mListener = listener;
    }
}
