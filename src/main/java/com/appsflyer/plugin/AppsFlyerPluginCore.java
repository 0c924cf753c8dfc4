/*
 * A singleton that the host activity wires up through init, which stores the activity, the
 * forwarder and the view and calls MediationSdk.initSdk with that activity. Lifecycle calls pass
 * resume and pause on to MediationSdk, and destroying the same activity clears all three
 * references.
 */
package com.appsflyer.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.appsflyer.MediationSdk;

// Joins the game's activity, its engine's forwarder and its view to the SDK.
public class AppsFlyerPluginCore {
    private static final AppsFlyerPluginCore INSTANCE = new AppsFlyerPluginCore();

    /**
     * Public and nullable: it is null before init and after that activity is destroyed.
     */
    public Activity activity;
    // Set by the game's scripts once they run.
    public boolean gameInitSuccess;
    public EventForwarder listener;
    public View gameView;

    public static AppsFlyerPluginCore getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, EventForwarder listener, View gameView) {
        this.activity = activity;
        this.listener = listener;
        this.gameView = gameView;
        MediationSdk.initSdk(activity);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        MediationSdk.onResume(activity);
    }

    public void onActivityPaused(Activity activity) {
        MediationSdk.onPause(activity);
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
        // An identity check, so destroying some other activity leaves the stored one in place.
        if (this.activity == activity) {
            this.activity = null;
            listener = null;
            gameView = null;
        }
    }
}
