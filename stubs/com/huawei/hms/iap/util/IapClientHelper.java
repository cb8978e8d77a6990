/* Stand-in for Huawei IAP billing (not the real SDK): reads the environment screen's answer. */
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data.getIntExtra("returnCode", 1);
    }

    public static String parseRespMessageFromIntent(Intent data) {
        return data.getStringExtra("errMsg");
    }

    public static int parseAccountFlagFromIntent(Intent data) {
        return data.getIntExtra("accountFlag", 0);
    }
}
