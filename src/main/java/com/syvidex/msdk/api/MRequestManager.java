package com.syvidex.msdk.api;

import android.content.Context;

import com.syvidex.afinal.http.AjaxParams;

/**
 * Adds what every platform request carries.
 */
public class MRequestManager {
    private final Context context;

    public MRequestManager(Context context) {
        this.context = context;
    }

    /**
     * put replaces any pid or gid already in params. A missing setting is sent as the text "null".
     */
    public void addCommonParams(AjaxParams params) {
        params.put("pid", MultiSDKUtils.getPID(context));
        params.put("gid", MultiSDKUtils.getGID(context));
    }
}
