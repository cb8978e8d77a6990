/* Stand-in for Huawei game services (not the real SDK): init always succeeds. */
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        Log.i("HMS", "JosAppsClient.init " + params.authParams);
        return Task.forResult(null);
    }
}
