/*
 * init takes the application and the channel and keeps neither; its body is empty.
 */
package com.appsflyer;

import android.app.Application;

// Started by GameSdk with the app's channel; the SDK gives it no work yet.
public class PublishSdk {
    public static void init(Application application, String channel) {
    }
}
