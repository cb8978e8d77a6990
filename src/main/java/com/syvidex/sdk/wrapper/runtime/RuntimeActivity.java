package com.syvidex.sdk.wrapper.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.YXMResultListener;
import com.syvidex.msdk.api.sdk.Channel;
import com.xd.sdk.XdSDKLoader;

import java.util.HashMap;

/**
 * The game's runtime activity: starts the channel and the XD SDKs and forwards the lifecycle to
 * them. The game engine calls the public methods; each result reaches the game as a log line.
 */
public class RuntimeActivity extends Activity {
    private static final String TAG = "RuntimeActivity";
    /**
     * Both are process-wide singletons, so a recreated activity drives the same channel and
     * loader.
     */
    private final Channel channel = Channel.getInstance();
    private final XdSDKLoader sdkLoader = XdSDKLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel gets onCreate before init. The XD SDKs init last, each with this activity.
        channel.onCreate(this);
        channel.init(this, listener("init"));
        // The loader drops its earlier SDKs first, so a recreated activity does not double them.
        sdkLoader.init(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart, onStart, onStop, onNewIntent, onSaveInstanceState and onActivityResult reach
        // only the channel. The XD SDKs get only resume, pause and destroy.
        channel.onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume(this);
        sdkLoader.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause(this);
        sdkLoader.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, like the other teardown calls.
        channel.onDestory(this);
        sdkLoader.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        channel.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The channel's sign-in returns here (request code 8888 in the tests), so without this
        // call a login never completes.
        channel.onActivityResult(this, requestCode, resultCode, data);
    }

    public void login() {
        channel.login(listener("login"));
    }

    public void logout() {
        channel.logout(listener("logout"));
    }

    public void changeAccount() {
        channel.changeAccount(listener("changeAccount"));
    }

    public void exitPage() {
        channel.exitPage(listener("exitPage"));
    }

    /** Pays for the order in the game's JSON, with the platform's pid and gid as pay channel. */
    public void pay(String json) {
        // pid and gid are read from the assets file on every pay.
        channel.pay(MultiSDKUtils.getPID(this), MultiSDKUtils.getGID(this),
                DataTransform.transformPayData(json), listener("pay"));
    }

    public void createRole(String json) {
        HashMap<String, String> gameInfo = DataTransform.transformSubmitData(json);
        // Logged before the channel gets the data, so the log shows it even if the channel call
        // throws.
        Log.i(TAG, "createRole " + gameInfo);
        channel.createRole(gameInfo);
    }

    public void enterGame(String json) {
        HashMap<String, String> gameInfo = DataTransform.transformSubmitData(json);
        Log.i(TAG, "enterGame " + gameInfo);
        channel.enterGame(gameInfo);
    }

    public void roleUpgrade(String json) {
        HashMap<String, String> gameInfo = DataTransform.transformSubmitData(json);
        Log.i(TAG, "roleUpgrade " + gameInfo);
        channel.roleUpgrade(gameInfo);
    }

    /**
     * The only result the game sees is the log line "<call> success <bundle>" or "<call> failed
     * <code> <msg>". The tests match these texts, for example "login failed 2012 status 2012".
     */
    private YXMResultListener listener(final String call) {
        return new YXMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.i(TAG, call + " success " + bundle);
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.i(TAG, call + " failed " + code + " " + msg);
            }
        };
    }
}
