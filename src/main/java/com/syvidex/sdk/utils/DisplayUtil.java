package com.syvidex.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Applies a font scale to an activity's context and resources.
 */
public class DisplayUtil {
    public static Context attachBaseContext(Context base, float fontScale) {
        // Copied, so the base context's own configuration keeps its font scale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = fontScale;
        return base.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static Resources getResources(Context context, Resources resources, float fontScale) {
        Configuration configuration = resources.getConfiguration();
        // Exact float compare. Updating only on a difference avoids a needless
        // updateConfiguration.
        if (configuration.fontScale != fontScale) {
            configuration = new Configuration(configuration);
            configuration.fontScale = fontScale;
            // Changes the passed Resources object itself, so every holder of it sees the new
            // scale.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /** A new instance of the activity attaches and scales again. */
    public static void recreate(Activity activity) {
        // The activity must be recreated for a new scale to apply.
        activity.recreate();
    }
}
