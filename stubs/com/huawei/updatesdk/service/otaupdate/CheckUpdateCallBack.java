/* Stand-in for Huawei's update SDK (not the real SDK). */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onMarketInstallInfo(Intent intent);

    void onUpdateInfo(Intent intent);

    void onMarketStoreError(int code);

    void onUpdateStoreError(int code);
}
