/*
 * Wraps a single MAX banner view created for one ad unit and activity, and relays each of its
 * callbacks to one replaceable listener. Display and click callbacks also go to AdEventReporter as
 * impression and click events tagged banner, whether or not a listener is set. Callers attach the
 * view to a FrameLayout with addView, call loadAd, and detach it again with recycle.
 */
package com.anythink;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class ATBannerViewWrapper {

    /**
     * Assigned once in the constructor; every other member only reads it.
     */
    private MaxAdView mBannerView = null;
    /**
     * Null until setListener is called; callbacks that arrive before then are dropped, apart from
     * the event reports.
     */
    private MaxAdViewAdListener mListener;

    public ATBannerViewWrapper(String unitID, Activity activity) {
        mBannerView = new MaxAdView(unitID, activity);
        // The internal listener is installed once and reads mListener on each callback, so
        // replacing mListener later redirects callbacks without touching the ad view.
        mBannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdCollapsed(ad);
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
                // Reporting runs after forwarding, and it runs even when mListener is null.
                AdEventReporter.reportAdEvent("impression","banner",ad);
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
                AdEventReporter.reportAdEvent("click","banner",ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, error);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        mListener = listener;
    }

    /**
     * Width and height go straight into FrameLayout.LayoutParams, so they take pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public void addView(FrameLayout layout,int width,int height){
        layout.addView(mBannerView,new FrameLayout.LayoutParams(width,height));
    }

    public void loadAd() {
        if (mBannerView != null) {
            mBannerView.loadAd();
        }
    }

    /**
     * Returns null while the view is not attached to a layout.
     */
    public ViewParent getParent() {
        return mBannerView.getParent();
    }

    public View getView() {
        return mBannerView;
    }

    /**
     * Only detaches the view from its parent and does not stop or release the ad view. A parent
     * that is not a ViewGroup, or any other exception during removal, is silently ignored.
     */
    public void recycle() {
        if (mBannerView != null) {
            try {
                if (this.mBannerView.getParent() != null) {
                    ((ViewGroup) this.mBannerView.getParent()).removeView(this.mBannerView);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void clean() {
    }
}
