package com.xd.sdk;

/** The SDKs that plug into the XD SDK core. */
public enum SDKType {
    /**
     * Its name prefixes every BaseSDK log line.
     */
    REYUN
}
