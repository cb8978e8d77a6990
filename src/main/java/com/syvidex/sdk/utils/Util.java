package com.syvidex.sdk.utils;

import android.content.Context;

/**
 * Resource lookup by name, and the signed-in user saved in preferences.
 */
public class Util {
    /**
     * Separate from MultiSDKUtils's "yx_m_prefs": the same login stores its user under different
     * keys in each file.
     */
    private static final String PREFS = "yx_sdk_prefs";

    /** The id of resource {@code name} of {@code type} in {@code packageName}, or 0 when there is none. */
    public static int getIdByName(String name, String type, String packageName, Context context) {
        // A lookup by name rather than through R fields.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    private static void save(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setUserid(Context context, String userid) {
        save(context, "userid", userid);
    }

    public static void setToken(Context context, String token) {
        save(context, "token", token);
    }

    public static void setUsername(Context context, String username) {
        save(context, "username", username);
    }

    public static void setUtype(Context context, int utype) {
        // Stored as an int, unlike the string keys, so it must be read with getInt.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("utype", utype).apply();
    }
}
