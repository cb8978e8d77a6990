/* Stand-in for Huawei game services (not the real SDK): the player of the account signed in last. */
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {
    public Task<Player> getGamePlayer(boolean isRequirePlayerId) {
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        Log.i("HMS", "PlayersClient.getGamePlayer " + account);
        if (account == null) {
            return Task.forException(new ApiException(new Status(7018, "not signed in")));
        }
        return Task.forResult(new Player(account));
    }
}
