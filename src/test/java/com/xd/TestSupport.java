package com.xd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.platform.PlatformServer;
import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user and the game would. */
public final class TestSupport {
    /**
     * Order matters. Tests compare this array with the requested one, and answerPermissions sends
     * one result per entry.
     */
    public static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private TestSupport() {
    }

    public static void startPlatformServer() throws Exception {
        PlatformServer.start(MultiSDKUtils.getServerUrl(RuntimeEnvironment.getApplication()));
    }

    /** Idles the main looper, in a bounded loop, until {@code done} holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The wait is bounded at 250 rounds of 20 ms sleep, about 5 s plus the time spent idling.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The check is repeated after the loop, so running out of rounds fails the test.
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    public static boolean logged(String tag, String text) {
        // Any earlier line with this tag matches, including ones logged before the call.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Presses a button of the dialog shown last. */
    public static void clickDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // Runs the work that the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** Launches SplashActivity as Android does, and agrees to the privacy terms. */
    public static ActivityController<SplashActivity> launchAndAgree() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        return splash;
    }

    /** Answers the permission prompt as the user would. */
    public static void answerPermissions(SplashActivity splash, boolean grant) {
        if (grant) {
            // Grants at the application as well, so later permission checks also see the
            // permissions as granted, not just the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(6666, PERMISSIONS, new int[]{answer, answer, answer});
        // Advances the main looper 300 ms so that work the activity posts with a delay also runs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Follows SplashActivity's hand-off, or returns null when there was none. */
    public static ActivityController<RuntimeActivity> followHandOff(SplashActivity splash) {
        // Drains the started intents and skips any that are not RuntimeActivity. A second call
        // therefore returns null.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && RuntimeActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(RuntimeActivity.class, next).setup();
            }
        }
        return null;
    }

    /** The program's start: launch, agree, grant, and the game's activity. */
    public static ActivityController<RuntimeActivity> startGame() {
        ActivityController<SplashActivity> splash = launchAndAgree();
        answerPermissions(splash.get(), true);
        // Null when the launch did not hand off.
        return followHandOff(splash.get());
    }
}
