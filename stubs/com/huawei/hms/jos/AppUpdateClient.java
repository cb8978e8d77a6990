/* Stand-in for Huawei's update check (not the real SDK): there is never an update. */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Status 3 is "no update"; the answer carries no update info. */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i("HMS", "AppUpdateClient.checkAppUpdate");
        callBack.onUpdateInfo(new Intent().putExtra("status", 3));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        Log.i("HMS", "AppUpdateClient.showUpdateDialog " + mustUpdate);
    }
}
