/*
 * Every event funnels into log, which writes one debug line of the name and its parameters as a
 * JSON object, but only while logDebug is set; otherwise the map is built and dropped. logAd and
 * onLoginStateChanged only shape the parameters for log.
 */
package com.appsflyer.events;

import android.content.Context;

import com.appsflyer.LogTools;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// The SDK's events; with log-debug on, each is written with its parameters as JSON.
public class Events {
    private static final String TAG = "Events";
    /**
     * Static and false until setLogDebug(true) is called, so events are silent by default.
     */
    private static boolean logDebug;

    // Nothing to set up yet: the events go to the log.
    public static void init(Context context) {
    }

    public static void setLogDebug(boolean logDebug) {
        Events.logDebug = logDebug;
    }

    public static void log(String name, Map<String, Object> params) {
        if (logDebug) {
            LogTools.d(TAG, name + " " + new JSONObject(params));
        }
    }

    public static void logAd(String network, String format, String unitId, String placement, String action, double value) {
        Map<String, Object> params = new HashMap<>();
        params.put("network", network);
        params.put("format", format);
        params.put("unitId", unitId);
        params.put("placement", placement);
        params.put("value", value);
        // The action becomes part of the name, so action "click" logs as ad_click; the action
        // itself is not a parameter.
        log("ad_" + action, params);
    }

    public static void onLoginStateChanged(boolean loggedIn) {
        Map<String, Object> params = new HashMap<>();
        params.put("loggedIn", loggedIn);
        log("login_state", params);
    }
}
