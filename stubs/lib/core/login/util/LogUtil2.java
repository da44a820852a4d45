// Stand-in for the login SDK's logger: writes to the Android log.
package lib.core.login.util;

import android.util.Log;

public class LogUtil2 {
    private static final String TAG = "UnifyLogin";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
