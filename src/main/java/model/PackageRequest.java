/*
 * Defines a message that identifies an application by its package name, app key and app id.
 */
package model;

import annotations.Serialized;
import protocol.Message;
import util.StringDecoder;

public class PackageRequest extends Message<PackageRequest.PackageData> {

    public static class PackageData {
        @Serialized("")
        public String packageName;
        @Serialized("")
        public String appKey;
        @Serialized("")
        public String appId;
    }

    /**
     * All three payload fields start out null, and the caller fills them after construction.
     */
    public PackageRequest() {
        this.type = StringDecoder.decode(new byte[]{}, "");
        this.data = new PackageData();
    }
}
