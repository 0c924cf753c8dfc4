/*
 * Reports ad impressions and clicks from the MAX wrappers to the Events logger and to the debug
 * log.
 */
package com.anythink;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.events.Events;

public class AdEventReporter {

    /**
     * 广告事件上报事件 impression click
     * @param adUnit interstitial video banner
     */
    public static void reportAdEvent(String eventName,String adUnit,MaxAd ad){
        // The network name and placement are fixed strings and the last argument is always 0. The
        // ad must be non-null because its unit ID is read here.
        Events.logAd("applovin",adUnit,ad.getAdUnitId(),"default",eventName,0);
        Log.d("上报广告事件:",adUnit);
        recordAdEvent(eventName,adUnit);
    }

    private static void recordAdEvent(String eventName,String adUnit){

    }

}
