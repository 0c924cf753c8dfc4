/*
 * A static shortcut to SessionManager's uid, which is null while no session is active.
 */
package com.appsflyer.events;

import com.appsflyer.socket.SessionManager;

public class SDKUtils {
    // The uid the game server gave this session, or null.
    public static String getUid() {
        return SessionManager.getInstance().getUid();
    }
}
