package com.xd.sdk;

/** Creates a plugged-in SDK; the SDK loader finds factories through META-INF/services. */
public interface ISDKFactory {
    /**
     * ServiceLoader needs a public no-argument constructor. createSDK runs once per loader init.
     */
    ISDK createSDK();
}
