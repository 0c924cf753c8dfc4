/*
 * Defines the configuration message and the nested payload classes it carries, in which
 * application, device and flag details each sit in their own class. Every payload field is marked
 * with @Serialized, and the constructor fills in the type tag and a new RequestData. RequestData
 * in turn builds its AppInfo and DeviceInfo at once, so callers can set their fields without null
 * checks. Flags, tags and segments are not built, so they stay null until a caller assigns them.
 */
package model;

import java.util.List;
import java.util.Map;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class ConfigRequest extends Message<ConfigRequest.RequestData> {
    /**
     * Public and static, so every ConfigRequest shares this one mutable value, which is set once
     * when the class loads.
     */
    public static String defaultValue = StringDecoder.decode(new byte[]{}, "");

    /**
     * Flag pair nested in RequestData, and it stays null unless a caller assigns one.
     */
    public static class Flags{
        @Serialized("")
        public boolean enabled;
        @Serialized("")
        public String bundleId;
    }
    /**
     * Device details, whose extras map starts out null because no constructor creates it.
     */
    public static class DeviceInfo {
        @Serialized("")
        public String osType;
        @Serialized("")
        public String brand;
        @Serialized("")
        public String screenSize;
        @Serialized("")
        public int sdkVersion;
        @Serialized("")
        public String uid;
        @Serialized("")
        public String carrier;
        @Serialized("")
        public Map<String, String> extras;
    }

    public static class AppInfo {
        @Serialized("")
        public String appBuild;
        @Serialized("")
        public int appFlags;
        @Serialized("")
        public String appKeyName;
        @Serialized("")
        public String appLanguage;
        @Serialized("")
        public int appLevel;
        @Serialized("")
        public String appName;
        @Serialized("")
        public String appRegion;
        @Serialized("")
        public String appSignature;
        @Serialized("")
        public String appSource;
        @Serialized("")
        public int appType;
        @Serialized("")
        public int appVersionCode;
        @Serialized("")
        public String channel;
        @Serialized("")
        public String network;
        @Serialized("")
        public String ver;
    }

    /**
     * The payload this message sends, holding nested objects, scalars and lists.
     */
    public static class RequestData {
        @Serialized("")
        public AppInfo appInfo;
        @Serialized("")
        public DeviceInfo deviceInfo;
        @Serialized("")
        public String token;
        @Serialized("")
        public boolean verified;
        @Serialized("")
        public int userLevel;
        /**
         * Only this field and the two nested objects get a value at build time, and the other
         * fields keep Java defaults (null, false or 0).
         */
        @Serialized("")
        public String ver = StringDecoder.decode(new byte[]{}, "");

        @Serialized("")
        public String nickname;
        @Serialized("")
        public boolean debugMode;
        @Serialized("")
        public boolean active;
        @Serialized("")
        public Flags flags;
        @Serialized("")
        public List<String> tags;
        @Serialized("")
        public int offset;
        @Serialized("")
        public List<String> segments;

        /**
         * Builds the two nested objects eagerly so that code such as data.appInfo.appName can be
         * written right away.
         */
        public RequestData() {
            appInfo = new AppInfo();
            deviceInfo = new DeviceInfo();
        }
    }

    /**
     * Sets the type tag through StringDecoder, then attaches a fresh payload for callers to fill.
     */
    public ConfigRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new RequestData();
    }
}
