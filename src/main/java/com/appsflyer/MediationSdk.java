/*
 * Configures AppLovin MAX mediation. init stores the rewarded, interstitial and banner unit IDs in
 * the AppsFlyer ad singletons and logs library versions; initSdk, called later with an activity,
 * starts the AppLovin SDK and attaches a user ID. When no user ID is available yet, a shared
 * static Runnable polls for it on the app handler every two seconds, up to a fixed limit. The
 * remaining methods expose the mediation name, the debugger and empty lifecycle hooks.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import app.AppContext;
import app.util.PackageInfoUtils;

public class MediationSdk {
    /**
     * Counts RUNNABLE runs across the whole process and is never reset, so all initSdk calls share
     * the same retry budget.
     */
    private static int FETCH_UID_CNT = 0;
    private static final String TAG = "appsflyer_MediationSdk";
    /**
     * Each run first increments the counter and stops once it reaches 8, so at most 7 runs fetch
     * the UID. Trace: initSdk checks once at time 0, runs 1 through 7 check at about 2, 4, up to
     * 14 seconds, and run 8 at about 16 seconds returns without checking. A successful fetch stops
     * the rescheduling.
     */
    private static final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            FETCH_UID_CNT++;
            if (FETCH_UID_CNT >= 8) {
                return;
            }
            String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, "fetch User ID success...");
                AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(uid);
            } else {
                AppContext.getHandler().postDelayed(RUNNABLE, 2000);
            }
        }
    };

    public static void init(Application context, Map<String, String> map) {
        // Keys missing from the map give null unit IDs, and appId and appKey are always null on
        // this path.
        init(context, map.get("MAX_UNIT_ID_REWARD"), map.get("MAX_UNIT_ID_INTERSTITIAL"), map.get("MAX_UNIT_ID_BANNER"), null, null);
    }

    /**
     * Only records settings and logs; the AppLovin SDK itself is initialized later, in initSdk.
     */
    public static void init(Application context, String unitIdReward, String unitIdInterstitial, String unitIdBanner, String appId, String appKey) {
        boolean debuggable = PackageInfoUtils.isDebug(context);
        AppContext.init(context);
        Events.init(context);
        AppsFlyerRewarded.getInstance().setUnitId(unitIdReward);
        AppsFlyerInterstitial.getInstance().setUnitId(unitIdInterstitial);
        AppsFlyerBanner.getInstance().setUnitId(unitIdBanner);
        Log.v(TAG, "MediationSdk_version: max 1.0.23");
        // Debug builds log the full unit IDs, appId and appKey, and turn on verbose AppLovin
        // logging. Release builds log only the first five characters of the reward unit ID, and
        // only when it is longer than six characters. For example, a ten-character ID logs its
        // first five characters, while a six-character ID logs nothing.
        if (debuggable) {
            Log.v(TAG, "ads: reward: " + unitIdReward + " interstitial: " + unitIdInterstitial + " banner: " + unitIdBanner + " appId: " + appId + " appKey: " + appKey);
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(unitIdReward) && unitIdReward.length() > 6) {
            Log.v(TAG, "reward: " + unitIdReward.substring(0, 5));
        }
        logVersion();
    }

    /**
     * Fixed name of the mediation layer in use.
     */
    public static String mediationSdk() {
        return "MAX";
    }

    public static void initSdk(Activity activity) {
        // Any exception is caught and dropped without logging, and the steps after the failing one
        // are skipped.
        try {
            // The mediation provider is set before initializeSdk is called.
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    Log.v(TAG, "onSdkInitialized...");
                }
            });
            // The UID is checked right after initializeSdk returns, without waiting for the
            // initialization callback.
            String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, "init fetch User ID success...");
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                AppContext.getHandler().postDelayed(RUNNABLE, 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs one event per library with its name and version. Some versions are fixed strings and
     * others are read from the SDKs at run time.
     */
    private static void logVersion() {
        logVersion("mediation_max", "1.0.23");
        logVersion("max", AppLovinSdk.VERSION);
        logVersion("facebook", "6.5.0");
        logVersion("applovin", AppLovinSdk.VERSION);
        logVersion("mintegral", "");
        logVersion("iron_source", "7.1.5.1");
        logVersion("unity", UnityAds.getVersion());
        logVersion("vungle", "6.9.1");
        logVersion("adcolony", AdColony.getSDKVersion());
        logVersion("fyber", InneractiveAdManager.getVersion());
        logVersion("tapjoy", Tapjoy.getVersion());
        logVersion("chartboost", Chartboost.getSDKVersion());
        logVersion("inmobi", InMobiSdk.getVersion());
        logVersion("pangle", TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Both values are captured in an anonymous HashMap subclass as the name and value entries of
     * the logged event.
     */
    private static void logVersion(final String product, final String version) {
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", product);
                put("value", version);
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
