/*
 * Holds a single volatile uid shared by the socket package. setActive and setInactive are
 * package-private, so only socket code changes it, and readers always see the last write.
 */
package com.appsflyer.socket;

// The session with the game server: active while it holds the uid the server gave.
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private volatile String uid;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return uid != null;
    }

    public String getUid() {
        return uid;
    }

    void setActive(String uid) {
        this.uid = uid;
    }

    void setInactive() {
        uid = null;
    }
}
