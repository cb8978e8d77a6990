package com.sdk.xd_privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Launch screen base: asks for privacy consent on first launch, then for the storage and phone
 * permissions, and calls {@link #TurntoMainActivity()} when nothing needs asking.
 */
public abstract class XdPrivacySplashActivity extends Activity {
    /**
     * One preferences file holds both flags: "agreed" for consent and "deny_time" for the last
     * denial.
     */
    private static final String PREFS = "xd_privacy_prefs";
    /**
     * Request code passed with the permission request, so its result can be told apart from other
     * requests.
     */
    private static final int REQUEST_PERMISSIONS = 6666;
    /** A denial is respected for 48 hours, in seconds. */
    private static final long DENY_INTERVAL = 48 * 60 * 60;
    /**
     * Asked for together: isgranted needs all three, so one missing permission makes the request
     * ask for all of them again.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Called when consent is stored and either every permission is granted or a denial is still
     * within DENY_INTERVAL.
     */
    public abstract void TurntoMainActivity();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass may have finished itself in onCreate; then nothing is asked.
        if (isFinishing()) {
            return;
        }
        final SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            checkPermissions();
            return;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons leave
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle("用户协议与隐私政策")
                .setMessage("请您阅读并同意《用户协议》与《隐私政策》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before asking for permissions, so a later launch goes straight to
                    // checkPermissions.
                    prefs.edit().putBoolean("agreed", true).apply();
                    checkPermissions();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }

    private void checkPermissions() {
        // 0 when never denied, so on a first launch the interval check always passes.
        long deniedAt = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("deny_time", 0);
        // Seconds on both sides: DENY_INTERVAL is 172800. A denial stored at 1,000,000 s is asked
        // again only after 1,172,800 s. This branch does not call TurntoMainActivity.
        if (!isgranted(PERMISSIONS) && System.currentTimeMillis() / 1000L - deniedAt > DENY_INTERVAL) {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        } else {
            TurntoMainActivity();
        }
    }

    /**
     * True for an empty array.
     */
    public boolean isgranted(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Stores when the permissions were denied, in seconds. */
    public static void setDenyTime(Context context, long seconds) {
        // Must be seconds: checkPermissions compares it with currentTimeMillis() / 1000.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("deny_time", seconds).apply();
    }
}
