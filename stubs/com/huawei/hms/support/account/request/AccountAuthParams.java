/* Stand-in for Huawei account sign-in (not the real SDK). */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();

    @Override
    public String toString() {
        return "AccountAuthParams{game}";
    }
}
