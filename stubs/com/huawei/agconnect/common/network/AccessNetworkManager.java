/* Stand-in for Huawei AppGallery Connect's network switch (not the real SDK): logs what it gets. */
package com.huawei.agconnect.common.network;

import android.util.Log;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean access) {
        Log.i("HMS", "AccessNetworkManager.setAccessNetwork " + access);
    }
}
