package com.didi.thanos.cf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Debug settings of page routing, kept in preferences: a local host serving the page scripts, or
 * H5 mode (pages open in the web container instead of Thanos).
 */
public final class Config {
    private static final String PREFS = "thanos_debug";
    private static final String KEY_LOCAL_HOST = "local_host";
    private static final String KEY_H5_MODE = "h5_mode";

    private Config() {
    }

    public static boolean isLocalHostMode(Context context) {
        return !TextUtils.isEmpty(getLocalHost(context));
    }

    public static String getLocalHost(Context context) {
        return prefs(context).getString(KEY_LOCAL_HOST, "");
    }

    public static void setLocalHost(Context context, String host) {
        prefs(context).edit().putString(KEY_LOCAL_HOST, host).apply();
    }

    public static boolean isH5Mode(Context context) {
        return prefs(context).getBoolean(KEY_H5_MODE, false);
    }

    public static void setH5Mode(Context context, boolean h5Mode) {
        prefs(context).edit().putBoolean(KEY_H5_MODE, h5Mode).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
