/* Stand-in for Huawei HMS analytics (not the real SDK): logs what it gets. */
package com.huawei.hms.analytics;

import android.util.Log;

public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HMS", "HiAnalyticsTools.enableLog");
    }
}
