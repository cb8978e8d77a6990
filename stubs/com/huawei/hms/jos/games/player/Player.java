/* Stand-in for Huawei game services (not the real SDK): a player whose sign and access token are made from its ids. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
    private final AuthAccount account;

    public Player(AuthAccount account) {
        this.account = account;
    }

    /** What a verifier recomputes to check that the parts belong together. */
    public static String sign(String... parts) {
        return UUID.nameUUIDFromBytes(String.join("|", parts).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getPlayerId() {
        return account.getUid();
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getOpenIdSign() {
        return sign(getPlayerId(), getOpenId());
    }

    public String getAccessToken() {
        return sign("token", getPlayerId(), getOpenId());
    }
}
