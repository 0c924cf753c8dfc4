/*
 * Brings up the app's analytics, attribution, publishing, mediation, socket and billing components
 * in one fixed sequence, run at most once per process. Most strings it logs or passes come from
 * StringDecoder. The shared JsonParser returned by getGson is created with the class, so it is
 * available before init.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.events.Events;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.SocketClient;
import com.appsflyer.socket.SocketHandler;
import com.appsflyer.socket.SocketMonitor;

import java.util.HashMap;
import java.util.Map;

import app.AppContext;
import app.config.AttributionState;
import app.util.AppHelper;
import billing.BillingEventRouter;
import billing.BillingManager;
import billing.BillingSupportChecker;
import billing.TimeSync;
import util.StringDecoder;
import event.EventBus;
import json.JsonParser;

public class GameSdk {
    private static final JsonParser GSON = new JsonParser();
    /**
     * Set before any component starts, so a second call returns at once even if the first call
     * threw partway through.
     */
    private static boolean INITED = false;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static JsonParser getGson() {
        return GSON;
    }

    public static void init(Application application, boolean debug) {
        // Supplies decoded values for the channel and the Adjust token.
        init(application, debug, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application application, boolean debug, String channel, String adjustToken) {
        if (INITED) {
            return;
        }
        INITED = true;
        // AppContext receives the application before any other component starts.
        AppContext.init(application);
        Events.setLogDebug(debug);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        JsonParser.configure(StringDecoder.decode(new byte[]{}, ""), false);
        EventBus.getDefault().init();
        // The attribution listener is registered before AdjustSdk.init, so it is in place for any
        // change reported once Adjust starts. Each change makes AttributionState check again.
        AdjustSdk.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                AttributionState.getInstance().checkAttributionChange();
            }
        });
        Events.init(application);
        // Login state is reported as false only when billing support is already ready at this
        // point.
        if (BillingSupportChecker.getInstance().isReady()) {
            Events.onLoginStateChanged(false);
        }
        AdjustSdk.init(application, adjustToken);
        PublishSdk.init(application, channel);
        // Mediation unit IDs come from a decoded JSON map. When parsing yields null, the mediation
        // SDK is not set up at all and only an error is logged.
        Map<String, String> mediationData = AppHelper.parseJsonMap(StringDecoder.decode(new byte[]{}, ""));
        if (mediationData != null) {
            MediationSdk.init(application, mediationData);
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        // The socket client, time sync, socket handler, socket monitor and billing singletons
        // start in this order.
        SocketClient.getInstance().init();
        TimeSync.getInstance().init();
        SocketHandler.getInstance().init();
        SocketMonitor.getInstance().init();
        BillingManager.getInstance().init();
        BillingEventRouter.getInstance().init();
        // The receiver is not kept in a field; only its constructor is called, with the
        // application.
        new NetworkChangedReceiver(application);
        LogTools.v(TAG, StringDecoder.decode(new byte[]{}, "") + AppHelper.getMetaData(application, StringDecoder.decode(new byte[]{}, "")));
        // Double-brace initialization creates an anonymous HashMap subclass that holds two decoded
        // key-value pairs for the final logged event.
        HashMap<String, Object> params = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Events.log(StringDecoder.decode(new byte[]{}, ""), params);
    }
}
