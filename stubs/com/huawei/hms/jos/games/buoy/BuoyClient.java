/* Stand-in for Huawei's game float window (not the real SDK): logs showing and hiding. */
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("HMS", "BuoyClient.showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "BuoyClient.hideFloatWindow");
    }
}
