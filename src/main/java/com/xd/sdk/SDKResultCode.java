package com.xd.sdk;

public class SDKResultCode {
    /**
     * The only code that ErrorMsg.fromCode gives its own message.
     */
    public static final int INIT_FAIL = 1001;
}
