/*
 * init hooks into the event bus. On every connect it sends a config request built from device and
 * package info, and on close or failure it marks the session inactive. A message whose type
 * matches the config request's type has its uid taken to make the session active. All of these
 * listeners run on the main thread through EventBus.
 */
package com.appsflyer.socket;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.appsflyer.LogTools;

import java.util.Locale;

import app.AppContext;
import event.EventBus;
import event.EventType;
import model.ConfigRequest;
import protocol.EventMessage;

// Opens the session on each connection: sends the config, takes the server's uid.
public class SocketHandler {
    private static final String TAG = "SocketHandler";
    private static final SocketHandler INSTANCE = new SocketHandler();
    // The type the server's answer to the config comes back with.
    private static final String CONFIG_TYPE = new ConfigRequest().type;

    public static SocketHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Registers new listeners on each call, so calling init twice sends two config requests per
     * connect.
     */
    public void init() {
        EventBus bus = EventBus.getDefault();
        bus.register(EventType.SOCKET_CONNECTED, new EventBus.Listener() {
            @Override
            public void onEvent(Object data) {
                SocketClient.getInstance().sendMessage(buildConfigRequest(AppContext.getContext()));
            }
        });
        bus.register(EventType.SOCKET_MESSAGE, new EventBus.Listener() {
            @Override
            public void onEvent(Object data) {
                onMessage((EventMessage) data);
            }
        });
        // One listener object serves both close and failure, since either one ends the session.
        EventBus.Listener closed = new EventBus.Listener() {
            @Override
            public void onEvent(Object data) {
                SessionManager.getInstance().setInactive();
            }
        };
        bus.register(EventType.SOCKET_CLOSED, closed);
        bus.register(EventType.SOCKET_FAILED, closed);
    }

    private void onMessage(EventMessage message) {
        // The checks run in order, so a message with no type or no data returns before any field
        // is read; other types are ignored here.
        if (message.type == null || !message.type.equals(CONFIG_TYPE) || message.data == null) {
            return;
        }
        // String.valueOf accepts any value type, so a numeric uid is stored as its text; a missing
        // uid leaves the session as it was.
        Object uid = message.data.get("uid");
        if (uid != null) {
            SessionManager.getInstance().setActive(String.valueOf(uid));
            LogTools.d(TAG, "session uid " + uid);
        }
    }

    // The config with the app and device fields Android gives at once.
    private static ConfigRequest buildConfigRequest(Context context) {
        ConfigRequest request = new ConfigRequest();
        ConfigRequest.DeviceInfo device = request.data.deviceInfo;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        device.brand = Build.BRAND;
        device.sdkVersion = Build.VERSION.SDK_INT;
        // The width and height come from the display metrics, so 1080 by 2340 gives "1080x2340".
        device.screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
        ConfigRequest.AppInfo app = request.data.appInfo;
        app.appLanguage = Locale.getDefault().getLanguage();
        app.appRegion = Locale.getDefault().getCountry();
        // A package that cannot be found only costs the version fields; the request is still
        // returned and sent.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app.appVersionCode = info.versionCode;
            app.ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogTools.d(TAG, e.toString());
        }
        return request;
    }
}
