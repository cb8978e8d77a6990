/* Stand-in for Reyun's Tracking SDK (not the real SDK): what init is given. */
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oid;
    public String oaid;
    public String assetFileName;
    public String oaidLibraryString;
}
