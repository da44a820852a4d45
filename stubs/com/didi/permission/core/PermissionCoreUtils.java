// Stand-in for the permission SDK's core helper: a permission's state from Android and from the answers recorded before.
package com.didi.permission.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class PermissionCoreUtils {
    public enum PermRes { GRANTED, ALLOW_REQUEST, REJECT_REQUEST }

    private static final String PREFS = "permission_core_results";

    private PermissionCoreUtils() {
    }

    /** Granted when Android says so; refused when a denial was recorded; else it may be asked for. */
    public static PermRes checkPermission(Context context, String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return PermRes.GRANTED;
        }
        return prefs(context).getInt(permission, 0) < 0 ? PermRes.REJECT_REQUEST : PermRes.ALLOW_REQUEST;
    }

    /** Records an answer: -1 denied, 0 granted. */
    public static void recordPermissionResult(Context context, String permission, int result) {
        prefs(context).edit().putInt(permission, result).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
