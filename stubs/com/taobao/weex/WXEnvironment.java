// Stand-in for the Weex SDK (a JS engine and renderer, not served): engine-wide settings and state.
package com.taobao.weex;

import java.util.HashMap;
import java.util.Map;

public final class WXEnvironment {
    public static final String WXSDK_VERSION = "0.28.0";
    public static volatile boolean JsFrameworkInit;
    public static boolean SETTING_FORCE_VERTICAL_SCREEN;
    static final Map<String, String> customOptions = new HashMap<>();

    private WXEnvironment() {
    }

    public static Map<String, String> getCustomOptions() {
        return customOptions;
    }
}
