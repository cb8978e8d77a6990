package com.xd.sdk;

import android.app.Activity;

/** An SDK plugged into the XD SDK core. */
public interface ISDK {
    void init(Activity activity);

    /**
     * Gets every event the loader is given; the SDK decides which keys it acts on.
     */
    void uploadData(AnalysisData analysisData);

    void onResume();

    void onPause();

    void onDestroy();
}
