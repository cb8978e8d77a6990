/*
 * Builds an XReyunSDK tagged SDKType.REYUN for callers of ISDKFactory.
 */
package com.sdk.reyun;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XReyunSDKFactory implements ISDKFactory {
    @Override
    public ISDK createSDK() {
        return new XReyunSDK(SDKType.REYUN);
    }
}
