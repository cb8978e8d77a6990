/* Stand-in for Huawei HMS Core's resource loader (not the real SDK): logs what it gets. */
package com.huawei.hms.utils;

import android.content.Context;
import android.util.Log;

public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
        Log.i("HMS", "ResourceLoaderUtil.setmContext " + context);
    }
}
