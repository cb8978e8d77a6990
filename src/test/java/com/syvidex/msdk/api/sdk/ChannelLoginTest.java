package com.syvidex.msdk.api.sdk;

import static com.xd.TestSupport.idleUntil;
import static com.xd.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.syvidex.msdk.BaseYXMCore;
import com.syvidex.platform.PlatformServer;
import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;
import com.xd.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {
    private ActivityController<RuntimeActivity> controller;
    private RuntimeActivity game;

    @Before
    public void setUp() throws Exception {
        // The platform server is started before the game, and is stopped after each test so its
        // port is free again.
        TestSupport.startPlatformServer();
        controller = TestSupport.startGame();
        game = controller.get();
    }

    @After
    public void tearDown() {
        PlatformServer.stop();
    }

    /** Logs in and has the sign-in screen answer with {@code json} (no extra when null). */
    private void loginAnswered(String json) {
        game.login();
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        // The request code of the channel's sign-in. RuntimeActivity forwards the result to the
        // channel.
        assertEquals(8888, signIn.requestCode);
        Intent answer = new Intent();
        // Without the extra, the channel logs "SignIn result is empty" and reports nothing to the
        // game.
        if (json != null) {
            answer.putExtra("HUAWEIID_SIGNIN_RESULT", json);
        }
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, answer);
    }

    private static String signIn(int statusCode, String uid) {
        // signIn(0, "p42") gives uid p42 and openId open-p42. In these tests status 0 is success,
        // and any other status is passed on as the failure.
        return "{\"status\":{\"statusCode\":" + statusCode + ",\"statusMessage\":\"status " + statusCode + "\"},"
                + "\"account\":{\"uid\":\"" + uid + "\",\"openId\":\"open-" + uid + "\",\"displayName\":\"玩家\"}}";
    }

    @Test
    public void loginIsVerifiedByThePlatformAndSaved() throws Exception {
        assertTrue(logged("RuntimeActivity", "init success"));
        assertTrue(logged("Channel", "onUpdateInfo:3"));
        // The field is static and outlives a test, so it is cleared to show that this login sets
        // it.
        BaseYXMCore.isLoginSuccess = false;
        loginAnswered(signIn(0, "p42"));
        // Verification runs on FinalHttp's pool and answers through the main handler, so the test
        // idles until the result is logged.
        idleUntil(() -> logged("RuntimeActivity", "login "));

        assertTrue(logged("PlatformServer", "ptoken=p42, openid=open-p42"));
        // The configured pid and gid that MRequestManager adds.
        assertTrue(logged("PlatformServer", "pid=1, gid=1"));
        assertTrue(logged("RuntimeActivity", "login success"));
        assertTrue(BaseYXMCore.isLoginSuccess);
        assertEquals("p42", game.getSharedPreferences("yx_m_prefs", Context.MODE_PRIVATE).getString("yx_userid", null));
        // The same login is saved twice: the raw uid in "yx_m_prefs" and the name "hw_p42" in
        // "yx_sdk_prefs".
        assertEquals("hw_p42", game.getSharedPreferences("yx_sdk_prefs", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void loginFailuresReachTheGame() throws Exception {
        loginAnswered(null);
        assertTrue(logged("onActivityResult", "SignIn result is empty"));
        assertFalse(logged("RuntimeActivity", "login "));

        loginAnswered(signIn(2012, "p1"));
        // The sign-in's status code and message reach the game unchanged.
        assertTrue(logged("RuntimeActivity", "login failed 2012 status 2012"));

        // The same port answers with HTTP 200, but the body holds code 1001. The failure has to
        // come from the body, not from the status.
        PlatformServer.stop();
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 18766), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"state\":0,\"code\":1001,\"msg\":\"登录验证失败\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            loginAnswered(signIn(0, "p2"));
            idleUntil(() -> logged("RuntimeActivity", "login failed 1001"));
        } finally {
            // stop(0) closes at once, so the next login finds nothing listening.
            refusing.stop(0);
        }

        loginAnswered(signIn(0, "p3"));
        // FinalHttp's IOException path gives errorNo 0 and the exception's text.
        idleUntil(() -> logged("RuntimeActivity", "login failed 0 java.net.ConnectException"));
        assertFalse(logged("RuntimeActivity", "login success"));
    }

    @Test
    public void logoutSwitchAndLifecycleReachTheChannel() {
        // The float window is shown once the game resumes, and hidden on pause.
        assertTrue(logged("HMS", "BuoyClient.showFloatWindow"));
        controller.pause();
        assertTrue(logged("HMS", "BuoyClient.hideFloatWindow"));
        controller.resume();
        controller.newIntent(new Intent("game.push"));
        // The intent reaches the channel; its toString starts "Intent { act=game.push".
        assertTrue(logged("HMS", "HiAnalytics.onNewIntent Intent { act=game.push"));

        game.logout();
        assertTrue(logged("RuntimeActivity", "logout success"));
        game.changeAccount();
        // changeAccount does not switch accounts; the channel only shows this toast.
        assertEquals("请到华为帐号中心退出当前账户,再登录新的账户", ShadowToast.getTextOfLatestToast());
    }
}
