package com.xd.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * Dialogs and tips of the XD SDKs, and the device's OAID once the launch screen has published it.
 */
public class XAndroidUtils {
    /**
     * Volatile, so a value set on one thread is seen by readers on others. Null until setOaid
     * runs.
     */
    private static volatile String oaid;

    public static void showErrorDialog(Activity activity, String msg) {
        // Needs an Activity for the dialog's window, on the main thread. The null listener only
        // dismisses.
        new AlertDialog.Builder(activity).setTitle("错误").setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    public static void showTips(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String value) {
        oaid = value;
    }
}
