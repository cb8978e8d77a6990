/* Stand-in for Huawei ID sign-in (not the real SDK): the sign-in screen's answer, {"status":{"statusCode":..,"statusMessage":..},"account":{..}}. */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthAccount authAccount;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject status = object.getJSONObject("status");
        this.status = new Status(status.getInt("statusCode"), status.optString("statusMessage"));
        JSONObject account = object.optJSONObject("account");
        authAccount = account == null ? null : new AuthAccount(account);
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
