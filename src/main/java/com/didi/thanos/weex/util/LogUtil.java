/*
 * Writes messages to the Android log under one tag: plain ones at info level, ones with a
 * throwable at warning level.
 */
package com.didi.thanos.weex.util;

import android.util.Log;

/**
 * The Thanos container's log.
 */
public final class LogUtil {
    private static final String TAG = "Thanos";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
