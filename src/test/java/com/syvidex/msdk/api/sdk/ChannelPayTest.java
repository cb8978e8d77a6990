package com.syvidex.msdk.api.sdk;

import static com.xd.TestSupport.idleUntil;
import static com.xd.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.syvidex.platform.PlatformServer;
import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;
import com.xd.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Drives the game's pay and role calls through the channel to the stub IAP client and the platform
 * server, reading the outcome from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    static final String ORDER = "{\"cpId\":\"cp-1\",\"productName\":\"60钻石\",\"productId\":\"lb66\",\"price\":6,"
            + "\"coinName\":\"钻石\",\"ratio\":10,\"serverId\":\"s1\",\"serverName\":\"一区\",\"balance\":\"12.5\","
            + "\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":\"7\",\"cpExt\":\"ext\"}";
    private RuntimeActivity game;

    @Before
    public void setUp() throws Exception {
        // The platform server is started before the game, so the game's calls have a server to
        // reach from its first launch.
        TestSupport.startPlatformServer();
        game = TestSupport.startGame().get();
    }

    @After
    public void tearDown() {
        // Paying is static in the stub, so it is reset here and the next test's purchase screen
        // answers unpaid again.
        IapClient.setPaying(false);
        PlatformServer.stop();
    }

    /** Pays for ORDER and returns the purchase screen that it opened. */
    private Intent pay() {
        game.pay(ORDER);
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // The purchase screen must come back under 7777. The environment screen uses 6666, as in
        // environmentScreenErrorReachesTheGame.
        assertEquals(7777, screen.requestCode);
        return screen.intent;
    }

    private void answer(Intent screen, Intent answer) {
        shadowOf(game).receiveResult(screen, Activity.RESULT_OK, answer);
    }

    private List<String> owned() {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // The stub lists only purchases whose kind equals this price type, and it stores the
        // screen's priceType as kind.
        req.setPriceType(0);
        return Iap.getIapClient(game).obtainOwnedPurchases(req).getResult().getInAppPurchaseDataList();
    }

    @Test
    public void paidPurchaseIsConfirmedByThePlatformAndConsumed() throws Exception {
        IapClient.setPaying(true);
        Intent screen = pay();
        assertTrue(screen.getStringExtra("developerPayload").contains("\"orderId\":\"cp-1\""));
        answer(screen, IapClient.answerPurchaseScreen(screen));
        // The purchase stays owned until the platform confirms it. Only then is it consumed, which
        // is why the count drops to 0.
        assertEquals(1, owned().size());

        // Delivery is asynchronous. This waits for any "pay " line first and then checks that the
        // line is a success.
        idleUntil(() -> logged("RuntimeActivity", "pay "));
        assertTrue(logged("RuntimeActivity", "pay success"));
        assertTrue(logged("PlatformServer", "productId=lb66, newHuawei=1, pid=1, gid=1"));
        assertEquals(0, owned().size());
    }

    @Test
    public void unpaidPurchaseIsCancelled() throws Exception {
        Intent screen = pay();
        answer(screen, IapClient.answerPurchaseScreen(screen));
        assertTrue(logged("RuntimeActivity", "pay failed 1 支付取消"));
        assertEquals(0, owned().size());
    }

    @Test
    public void purchaseLeftOwnedIsDeliveredAgain() throws Exception {
        IapClient.setPaying(true);
        Intent screen = pay();
        // An answer with code 60051 still carries the purchase data, and the owned purchase is
        // delivered and consumed.
        answer(screen, IapClient.answerPurchaseScreen(screen).putExtra("returnCode", 60051));
        idleUntil(() -> logged("RuntimeActivity", "pay "));
        assertTrue(logged("RuntimeActivity", "pay success"));
        assertEquals(0, owned().size());
    }

    @Test
    public void environmentScreenErrorReachesTheGame() {
        pay();
        Intent answer = new Intent().putExtra("returnCode", 60050).putExtra("errMsg", "not signed in");
        // An error under 6666 reaches the game with its errMsg as the failure text.
        Channel.getInstance().onActivityResult(game, 6666, Activity.RESULT_OK, answer);
        assertTrue(logged("RuntimeActivity", "pay failed 1 not signed in"));
    }

    @Test
    public void roleDataReachesTheChannelTransformed() {
        // The role JSON is left open so that each call can append its own fields before the
        // closing brace.
        String role = "{\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleId\":\"r1\",\"roleName\":\"勇者\","
                + "\"roleLevel\":7,\"partyName\":\"公会\",\"vipLevel\":\"2\",\"roleCTime\":\"1700000000\"";
        game.createRole(role + "}");
        assertTrue(logged("RuntimeActivity", "createRole {"));
        // Without balance or roleUTime, createRole passes balance=0 and roleLevelMTime=-1.
        // roleUpgrade below turns roleUTime into roleLevelMTime.
        assertTrue(logged("RuntimeActivity", "balance=0"));
        assertTrue(logged("RuntimeActivity", "roleLevelMTime=-1"));
        game.roleUpgrade(role + ",\"balance\":\"30\",\"roleUTime\":\"1700000100\"}");
        assertTrue(logged("RuntimeActivity", "roleLevelMTime=1700000100"));
        assertTrue(logged("RuntimeActivity", "balance=30"));
        game.enterGame(role + "}");
        assertTrue(logged("RuntimeActivity", "enterGame {"));
    }
}
