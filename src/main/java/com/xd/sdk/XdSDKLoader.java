package com.xd.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds every ISDKFactory (META-INF/services), inits what they create with the game's activity and
 * hands on analytics events and the activity's lifecycle.
 */
public class XdSDKLoader {
    /**
     * Created eagerly; one loader per process.
     */
    private static final XdSDKLoader INSTANCE = new XdSDKLoader();
    /**
     * Not synchronized: all calls must come from one thread, as the activity lifecycle's do.
     */
    private final List<ISDK> sdks = new ArrayList<>();

    public static XdSDKLoader getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        // Earlier SDKs are not destroyed here; they got onDestroy from the previous activity.
        sdks.clear();
        // ISDKFactory's own class loader is used, so the lookup does not depend on the thread's
        // context loader.
        for (ISDKFactory factory : ServiceLoader.load(ISDKFactory.class, ISDKFactory.class.getClassLoader())) {
            ISDK sdk = factory.createSDK();
            sdks.add(sdk);
            // An exception from one init stops the loop, and later factories are never created.
            sdk.init(activity);
        }
    }

    /**
     * Before init the list is empty, so events are dropped.
     */
    public void uploadData(AnalysisData analysisData) {
        for (ISDK sdk : sdks) {
            sdk.uploadData(analysisData);
        }
    }

    public void onResume() {
        for (ISDK sdk : sdks) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (ISDK sdk : sdks) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (ISDK sdk : sdks) {
            sdk.onDestroy();
        }
    }
}
