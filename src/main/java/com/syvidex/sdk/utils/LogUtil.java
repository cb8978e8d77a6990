package com.syvidex.sdk.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Every message uses this one tag at debug level.
     */
    private static final String TAG = "YXSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
