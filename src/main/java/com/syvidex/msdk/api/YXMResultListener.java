package com.syvidex.msdk.api;

import android.os.Bundle;

/**
 * How a channel call answers the game.
 */
public interface YXMResultListener {
    void onSuccess(Bundle bundle);

    /**
     * RuntimeActivity only logs the code and message, as "<call> failed <code> <msg>".
     */
    void onFailture(int code, String msg);
}
