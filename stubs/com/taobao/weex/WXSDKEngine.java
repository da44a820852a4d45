// Stand-in for the Weex SDK (a JS engine and renderer, not served): start-up with the adapters, custom options and the module/component registry. No JS runs.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public final class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();

    private WXSDKEngine() {
    }

    public static void initialize(Application application, InitConfig config) {
        WXSDKManager.getInstance().init(application, config);
        WXEnvironment.JsFrameworkInit = true;
    }

    public static void addCustomOptions(String key, String value) {
        WXEnvironment.customOptions.put(key, value);
    }

    public static boolean registerModule(String name, Class<? extends WXModule> module) {
        modules.put(name, module);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> component) {
        components.put(type, component);
        return true;
    }

    public static Map<String, Class<? extends WXModule>> getModules() {
        return modules;
    }
}
