/* Stand-in for Huawei HMS analytics (not the real SDK): logs what it gets. */
package com.huawei.hms.analytics;

import android.content.Intent;
import android.util.Log;

public class HiAnalyticsInstance {
    public void onNewIntent(Intent intent) {
        Log.i("HMS", "HiAnalytics.onNewIntent " + intent);
    }
}
