/*
 * A mutable static array that starts empty and holds no URL until it is assigned.
 */
package com.appsflyer;

// The game server's socket URLs; the app sets them before GameSdk.init.
public class Endpoints {
    public static String[] HOSTS = new String[0];
}
