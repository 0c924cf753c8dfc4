// Stand-in for AppLovin MAX: an interstitial that fills at once and, shown, is displayed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * This stub reports displayed and hidden within this one call, while AppLovin shows a
     * full-screen ad and reports hidden only when the user closes it.
     */
    public void showAd(String placement) {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        onShown();
        listener.onAdHidden(ad);
    }

    // What happens between display and hide.
    void onShown() {
    }
}
