package com.xd;

import static com.xd.TestSupport.PERMISSIONS;
import static com.xd.TestSupport.answerPermissions;
import static com.xd.TestSupport.clickDialog;
import static com.xd.TestSupport.followHandOff;
import static com.xd.TestSupport.launchAndAgree;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.xd.android.XAndroidUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void resetFontScale() {
        // fontScale is static and outlives the test, so it is put back to 1.0.
        SplashActivity.fontScale = 1.0f;
    }

    private static SplashActivity relaunch() {
        // Clears the earlier launch's dialog, so the null check below sees only this launch.
        ShadowAlertDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once consent is stored, a later launch shows no dialog and requests no permission.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        return splash;
    }

    @Test
    public void firstLaunchAsksConsentThenPermissionsAndHandsOff() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // 6666 is the request code answerPermissions replies under. The permissions must match
        // PERMISSIONS in order.
        assertEquals(6666, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // There is no hand-off until the permission prompt is answered.
        assertNull(followHandOff(splash));

        answerPermissions(splash, true);
        assertNotNull(followHandOff(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsAreStoredAndNotAskedAgainWithin48Hours() {
        SplashActivity splash = launchAndAgree().get();
        long before = System.currentTimeMillis() / 1000L;
        answerPermissions(splash, false);
        // deny_time is stored in seconds, not milliseconds, so it is bounded by the seconds around
        // the answer.
        long denied = splash.getSharedPreferences("xd_privacy_prefs", Context.MODE_PRIVATE).getLong("deny_time", 0);
        assertTrue(denied >= before && denied <= System.currentTimeMillis() / 1000L);
        assertNotNull(followHandOff(splash));

        assertNotNull(followHandOff(relaunch()));
    }

    @Test
    public void laterLaunchHandsOffAtOnceAndPublishesTheOaid() {
        answerPermissions(launchAndAgree().get(), true);
        // Clears the published OAID, so the next launch must publish it again.
        XAndroidUtils.setOaid(null);

        SplashActivity second = relaunch();
        assertNotNull(followHandOff(second));
        String oaid = second.getOaid();
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, XAndroidUtils.getOaid());

        // The stub OAID SDK makes a new OAID on every call, so getting the same value again proves
        // the cached one was used.
        XAndroidUtils.setOaid(null);
        relaunch();
        assertEquals("the cached OAID is reused", oaid, XAndroidUtils.getOaid());
    }

    @Test
    public void disagreeingFinishesWithoutHandOff() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing finishes the activity before any permission request.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(followHandOff(splash));
    }

    @Test
    public void setFontScaleRecreatesWithThatScale() {
        ActivityController<SplashActivity> controller = launchAndAgree();
        controller.get().setFontScale(1.3f);
        // The activity is read from the controller again because recreation replaces it.
        Activity current = controller.get();
        assertEquals(1.3f, current.getResources().getConfiguration().fontScale, 0.001f);
    }
}
