// Stand-in for AppLovin MAX: a banner that fills at once and reports its clicks.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new MaxAd(adUnitId);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub reports the load at once, on the calling thread, with no request made, while
     * AppLovin loads over the network and calls back later.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }
}
