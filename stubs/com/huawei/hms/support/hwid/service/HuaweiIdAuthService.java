/* Stand-in for Huawei ID sign-in (not the real SDK): the sign-in screen is not rebuilt, only asked for. */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;
import android.util.Log;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

public class HuaweiIdAuthService {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    /** The sign-in screen answers with the extra HUAWEIID_SIGNIN_RESULT. */
    public Intent getSignInIntent() {
        Log.i("HMS", "HuaweiIdAuthService.getSignInIntent " + params);
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
