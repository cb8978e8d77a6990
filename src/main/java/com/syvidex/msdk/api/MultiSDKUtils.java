package com.syvidex.msdk.api;

import android.content.Context;

import com.xd.properties.PropertiesUtils;

import java.util.Properties;

/**
 * The platform settings (assets/yx_platform.properties) and the platform user saved in preferences.
 */
public class MultiSDKUtils {
    private static final String SETTINGS = "yx_platform.properties";
    /**
     * Separate from Util's "yx_sdk_prefs". The platform user's id, name and token go here.
     */
    private static final String PREFS = "yx_m_prefs";

    private static String getSetting(Context context, String key) {
        // The asset file is opened and parsed again on every call; nothing is cached.
        Properties settings = PropertiesUtils.loadProperties(context, SETTINGS);
        // Null when the file is missing or the key is absent.
        return settings == null ? null : settings.getProperty(key);
    }

    public static String getPID(Context context) {
        return getSetting(context, "pid");
    }

    public static String getGID(Context context) {
        return getSetting(context, "gid");
    }

    /** The platform server's base address. */
    public static String getServerUrl(Context context) {
        return getSetting(context, "server");
    }

    /** Points IMUrl's addresses at the configured server and returns the verify-token address. */
    public static String getVerifyTokenUrl(Context context) {
        // A missing "server" setting makes every address start with "null", such as
        // "null/sdk/verifyToken".
        String server = getServerUrl(context);
        // All three are set together; the order-callback and holiday addresses are null until this
        // runs.
        IMUrl.URL_M_VARIFY_TOKEN = server + "/sdk/verifyToken";
        IMUrl.URL_M_ORDER_CALLBACK = server + "/sdk/orderCallback";
        IMUrl.URL_CHECKHOLIDAY = server + "/sdk/checkHoliday";
        return IMUrl.URL_M_VARIFY_TOKEN;
    }

    private static void save(Context context, String key, String value) {
        // apply() writes in the background. The new value is readable from the same preferences at
        // once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setYXUserid(Context context, String userid) {
        save(context, "yx_userid", userid);
    }

    public static void setYXUsername(Context context, String username) {
        save(context, "yx_username", username);
    }

    public static void setYXToken(Context context, String token) {
        save(context, "yx_token", token);
    }
}
