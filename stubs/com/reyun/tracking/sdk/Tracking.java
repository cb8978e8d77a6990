/* Stand-in for Reyun's Tracking SDK (not the real SDK): logs each call with its arguments. */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters p) {
        Log.i(TAG, "initWithKeyAndChannelId appKey=" + p.appKey + " channelId=" + p.channelId + " oid=" + p.oid
                + " oaid=" + p.oaid + " assetFileName=" + p.assetFileName + " oaidLibrary=" + p.oaidLibraryString);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        Log.i(TAG, "setOrder " + transactionId + " " + currencyType + " " + currencyAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void setEvent(String eventName) {
        Log.i(TAG, "setEvent " + eventName);
    }
}
