/*
 * Splash screen on top of the privacy splash base, with fonts scaled through DisplayUtil. When the
 * base calls TurntoMainActivity, the screen resolves the OAID and then opens RuntimeActivity and
 * finishes. The OAID comes first from the yx_m_prefs cache. On API levels above O, an empty cache
 * calls MdidSdkHelper, whose callback writes the value to the cache and to XAndroidUtils. A
 * storage permission result also opens RuntimeActivity after 300 ms, and hasFinished makes that
 * happen once.
 */
package com.xd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.syvidex.sdk.utils.DisplayUtil;
import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;
import com.sdk.xd_privacy.XdPrivacySplashActivity;
import com.xd.android.XAndroidUtils;

public class SplashActivity extends XdPrivacySplashActivity {
    /**
     * Code recognised in onRequestPermissionsResult as the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 6666;
    /**
     * Static, so a scale set by setFontScale is shared by every instance and survives recreate.
     */
    static float fontScale = 1.0f;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    Handler mHandler = new Handler();
    private boolean hasFinished = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("SplashActivity", "onCreate!");
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup applies the current fontScale, matching the context scaled in
        // attachBaseContext.
        return DisplayUtil.getResources(this, super.getResources(), fontScale);
    }

    @Override
    protected void attachBaseContext(Context newbase) {
        super.attachBaseContext(DisplayUtil.attachBaseContext(newbase, fontScale));
    }

    /**
     * Stores the scale globally, then recreates the activity so attachBaseContext and getResources
     * use it.
     */
    public void setFontScale(float fontSize) {
        fontScale = fontSize;
        DisplayUtil.recreate(this);
    }

    @Override
    public void TurntoMainActivity(){
        goon();
    }

    private void goon(){
        // RuntimeActivity is opened right after initOaid returns, without waiting for the
        // MdidSdkHelper callback.
        initOaid();
        doTurntoMainActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("SplashActivity", "requestCode:" + requestCode);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if(!super.isgranted(PERMISSIONS_STORAGE)){
                // The time is stored in seconds, so 12345678 ms is saved as 12345.
                setDenyTime(this, System.currentTimeMillis() / 1000L);//记录被拒的时间
            }
            // A repeated result is ignored, and the delayed start runs on mHandler's thread.
            if(!hasFinished) {
                Log.e("SplashActivity", "startActivity");
                hasFinished = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doTurntoMainActivity();
                    }
                }, 300);
            }
        }
    }

    private void doTurntoMainActivity(){
        Intent intent = new Intent();
        intent.setClass(this, RuntimeActivity.class);
        startActivity(intent);
        finish();
        startActivity(intent);
        finish();
    }

    private void initOaid() {
        Log.e("SplashActivity", "initOaid start!");
        String oaid = getOaid();
        Log.e("SplashActivity", "oaid:" + oaid);
        //Android 8.0（26）及以下跳过获取Oaid流程，高于Android 8.0获取Oaid
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (XUtils.isNotEmpty(oaid)) {
                Log.e("SplashActivity", "oaid isNotEmpty!");
                XAndroidUtils.setOaid(oaid);
            } else {
                Log.e("SplashActivity", "initOaid!");
                // The callback stores the OAID only when the supplier is non-null and supported,
                // and caching it lets later launches skip this call.
                MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        Log.e("SplashActivity", "initOaid OnSupport:" + b);
                        if (idSupplier != null && idSupplier.isSupported()) {
                            String oaid = idSupplier.getOAID();
                            setOaid(oaid);
                            XAndroidUtils.setOaid(oaid);
                            Log.e("SplashActivity", "initOaid oaid:" + oaid);
                        }
                    }
                });
            }
        } else {
            Log.e("SplashActivity", "Build.VERSION.SDK_INT <= Build.VERSION_CODES.O, skip initOaid");
        }
    }

    public void setOaid(String oaid) {
        SharedPreferences prefs = getSharedPreferences("yx_m_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("oaid", oaid);
        // commit writes synchronously, using the same file and key that getOaid reads.
        editor.commit();
    }

    public String getOaid() {
        SharedPreferences prefs = getSharedPreferences("yx_m_prefs", Context.MODE_PRIVATE);
        // An empty string means nothing is cached yet, which sends initOaid to MdidSdkHelper.
        return prefs.getString("oaid", "");
    }
}
