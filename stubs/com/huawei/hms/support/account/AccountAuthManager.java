/* Stand-in for Huawei account sign-in (not the real SDK): reads the sign-in screen's answer and remembers the account. */
package com.huawei.hms.support.account;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;

public class AccountAuthManager {
    private static AuthAccount signedInAccount;

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        HuaweiIdAuthResult result;
        try {
            result = new HuaweiIdAuthResult().fromJson(data.getStringExtra("HUAWEIID_SIGNIN_RESULT"));
        } catch (Exception e) {
            return Task.forException(new ApiException(new Status(2001, "bad sign-in answer: " + e)));
        }
        Log.i("HMS", "AccountAuthManager.parseAuthResultFromIntent " + result.getStatus());
        if (result.getStatus().getStatusCode() != 0) {
            return Task.forException(new ApiException(result.getStatus()));
        }
        signedInAccount = result.getAuthAccount();
        return Task.forResult(signedInAccount);
    }

    /** The account signed in last, or null. */
    public static AuthAccount getSignedInAccount() {
        return signedInAccount;
    }
}
