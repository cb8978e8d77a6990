/* Stand-in for Huawei HMS analytics (not the real SDK). */
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    public static HiAnalyticsInstance getInstance(Context context) {
        return new HiAnalyticsInstance();
    }
}
