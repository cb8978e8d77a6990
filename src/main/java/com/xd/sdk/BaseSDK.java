package com.xd.sdk;

import android.app.Activity;
import android.util.Log;

import com.xd.result.ErrorMsg;

/**
 * Base of the plugged-in SDKs: init with an activity runs subInit, destroy runs subDestroy.
 */
public abstract class BaseSDK implements ISDK {
    private static final String TAG = "XdSDK";
    private final SDKType sdkType;
    /**
     * Null until init; it is not cleared on destroy.
     */
    private Activity activity;

    protected BaseSDK(SDKType sdkType) {
        this.sdkType = sdkType;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void init(Activity activity) {
        // Set before subInit so that subInit can call getActivity.
        this.activity = activity;
        subInit();
    }

    /**
     * Resume and pause do nothing here. Subclasses must still supply uploadData.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        subDestroy();
    }

    protected abstract void subInit();

    protected abstract void subDestroy();

    protected void initSucceed() {
        log("init succeed");
    }

    protected void initFail(ErrorMsg errorMsg) {
        log("init fail " + errorMsg);
    }

    protected void log(String msg) {
        // Prefixed with the SDK type under tag "XdSDK", for example "REYUN: init succeed".
        Log.i(TAG, sdkType + ": " + msg);
    }
}
