// Stand-in for the Weex SDK (a JS engine and renderer, not served): the JS log hook.
package com.taobao.weex.utils;

public final class WXLogUtils {
    public interface JsLogWatcher {
        void onJsLog(int level, String log);
    }

    private static JsLogWatcher watcher;

    private WXLogUtils() {
    }

    public static void setJsLogWatcher(JsLogWatcher jsLogWatcher) {
        watcher = jsLogWatcher;
    }

    public static void jsLog(int level, String log) {
        if (watcher != null) {
            watcher.onJsLog(level, log);
        }
    }
}
