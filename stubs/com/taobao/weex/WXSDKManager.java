// Stand-in for the Weex SDK (a JS engine and renderer, not served): the live instances, the adapters and the main-thread poster.
package com.taobao.weex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.adapter.ICrashInfoReporter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private InitConfig config;
    private ICrashInfoReporter crashInfoReporter;
    private IWXJSExceptionAdapter jsExceptionAdapter;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void init(Application application, InitConfig config) {
        this.application = application;
        this.config = config;
    }

    public InitConfig getInitConfig() {
        return config;
    }

    public void setCrashInfoReporter(ICrashInfoReporter reporter) {
        crashInfoReporter = reporter;
    }

    public void setIWXJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
        jsExceptionAdapter = adapter;
    }

    public IWXJSExceptionAdapter getIWXJSExceptionAdapter() {
        return jsExceptionAdapter;
    }

    public WXSDKInstance getSDKInstance(String id) {
        return id == null ? null : instances.get(id);
    }

    void register(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void unregister(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
