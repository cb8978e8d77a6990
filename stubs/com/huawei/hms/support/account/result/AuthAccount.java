/* Stand-in for Huawei account sign-in (not the real SDK): the account the sign-in screen answered with. */
package com.huawei.hms.support.account.result;

import org.json.JSONObject;

public class AuthAccount {
    private final String uid;
    private final String openId;
    private final String displayName;

    public AuthAccount(JSONObject json) {
        uid = json.optString("uid");
        openId = json.optString("openId");
        displayName = json.optString("displayName");
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "AuthAccount{uid=" + uid + ", openId=" + openId + ", displayName=" + displayName + "}";
    }
}
