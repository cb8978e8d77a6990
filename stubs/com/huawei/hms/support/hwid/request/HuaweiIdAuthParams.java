/* Stand-in for Huawei ID sign-in (not the real SDK): what the sign-in asks for. */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams(false, false);

    final boolean profile;
    final boolean authorizationCode;

    HuaweiIdAuthParams(boolean profile, boolean authorizationCode) {
        this.profile = profile;
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String toString() {
        return "HuaweiIdAuthParams{game, profile=" + profile + ", authorizationCode=" + authorizationCode + "}";
    }
}
