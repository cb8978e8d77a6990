package com.sdk.reyun;

import static com.xd.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;
import com.xd.SplashActivity;
import com.xd.TestSupport;
import com.xd.android.XAndroidUtils;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.XdExtraType;
import com.xd.sdk.XdSDKLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XReyunSDKTest {
    /**
     * Goes through the loader, as the game does, so every loaded SDK gets the event.
     */
    private static void upload(AnalysisData data) {
        XdSDKLoader.getInstance().uploadData(data);
    }

    @Test
    public void rechargeReachesTrackingInYuan() {
        ActivityController<RuntimeActivity> game = TestSupport.startGame();
        // 648 is in cents. Tracking must receive 6.48 CNY for both the order and the payment.
        upload(new AnalysisData(AnalysisScene.RECHARGE.getKey()).setOrderId("order-648").setMoney(648));
        assertTrue(logged("Tracking", "setOrder order-648 CNY 6.48"));
        assertTrue(logged("Tracking", "setPayment order-648 pay CNY 6.48"));

        // Destroying the game must reach the tracking SDK through RuntimeActivity.onDestroy and
        // the loader.
        game.pause().stop().destroy();
        assertTrue(logged("Tracking", "exitSdk"));
    }

    @Test
    public void accountAndCustomEventsReachTracking() {
        TestSupport.startGame();
        // The uid is an Integer, and it reaches tracking as the text 42.
        upload(new AnalysisData(AnalysisScene.SDK_REGIST.getKey()).putXdExtra(XdExtraType.UID.getName(), 42));
        assertTrue(logged("Tracking", "setRegisterWithAccountID 42"));
        upload(new AnalysisData(AnalysisScene.SDK_LOGIN.getKey()).putXdExtra(XdExtraType.UID.getName(), 42));
        assertTrue(logged("Tracking", "setLoginSuccessBusiness 42"));
        upload(new AnalysisData("event_level_up"));
        assertTrue(logged("Tracking", "setEvent event_level_up"));

        // Reset so that only the next upload's lines count. A key without the "event_" prefix must
        // log nothing under Tracking.
        ShadowLog.reset();
        upload(new AnalysisData("level_up"));
        assertFalse(logged("Tracking", ""));
    }

    @Test
    public void initGetsTheSettingsTheDeviceIdAndThePublishedOaid() {
        // Set before the game starts, since the id is read at init and appears as
        // "oid=device-7f3a".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-7f3a");
        TestSupport.startGame();
        // The trailing space ends the oid field, so an oid with extra text would not match.
        assertTrue(logged("Tracking", "initWithKeyAndChannelId appKey=xd_reyun_app_key channelId=huawei oid=device-7f3a "));

        // A later launch publishes the OAID before the hand-off, and Reyun's init passes it on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(TestSupport.followHandOff(splash));
        String oaid = XAndroidUtils.getOaid();
        // The published value must be the splash's own OAID.
        assertEquals(splash.getOaid(), oaid);
        assertTrue(logged("Tracking", "oaid=" + oaid + " "));
    }
}
