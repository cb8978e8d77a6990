package com.syvidex.msdk.api;

/**
 * The platform server's addresses, set by {@link MultiSDKUtils#getVerifyTokenUrl}.
 */
public class IMUrl {
    /**
     * All three stay null until getVerifyTokenUrl has run.
     */
    public static String URL_M_VARIFY_TOKEN;
    public static String URL_M_ORDER_CALLBACK;
    public static String URL_CHECKHOLIDAY;
}
