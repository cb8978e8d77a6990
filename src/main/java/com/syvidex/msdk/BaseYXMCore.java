package com.syvidex.msdk;

/**
 * State of the platform SDK shared by the channels.
 */
public class BaseYXMCore {
    /** Set once the platform server has verified a channel login. */
    public static boolean isLoginSuccess = false;
}
