/*
 * Sets up the Weex SDK for the host app and installs adapters that send load performance, JS
 * errors and JS logs to LogUtil and ThanosOmegaReporter. initSDKEngine is the entry point: it
 * stores the application and config in static fields, forces vertical screens, forwards custom
 * options, calls initFramework and then loads plugins. initFramework and
 * registerModulesAndComponents read those static fields, so they depend on initSDKEngine having
 * set them first. Any Throwable thrown during that sequence is logged and not rethrown.
 */
package com.didi.thanos.weex.manager;

import android.app.Application;
import android.content.Context;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.didi.thanos.weex.extend.adapter.ApmGenerator;
import com.didi.thanos.weex.extend.adapter.ThanosHttpAdapter;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.util.ThanosOmegaReporter;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.ICrashInfoReporter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.utils.WXLogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务方通过该类的 initSDKEngine 方法初始化Thanos容器和相关经典组件.
 */
public final class ThanosWXEngine {

    /**
     * Set by initSDKEngine before initFramework and plugin loading read it; stays null if only the
     * other static methods are called.
     */
    public static Application sApplication;
    /**
     * May be null, in which case initFramework uses ThanosHttpAdapter and sets no image adapter.
     */
    public static ThanosManager.Config sConfig;

    /**
     * Builds the InitConfig, calls WXSDKEngine.initialize, and only then installs the crash
     * reporter, JS exception adapter and JS log watcher on the initialized manager.
     */
    public static void initFramework() {
        IWXUserTrackAdapter utAdapter = new IWXUserTrackAdapter() {
            @Override
            public void commit(Context context,
                               String eventId,
                               String type,
                               WXPerformance performance,
                               Map<String, Serializable> params) {
                // Any Exception from the cast or the reporter is logged here and does not
                // propagate back into the SDK's tracking call.
                try {
                    // Only "load" events are forwarded; every other type is dropped.
                    if ("load".equals(type)) {
                        // A missing key yields a null instance id, and a null params map throws
                        // into the catch below.
                        String instanceId = (String) params.get("wx_instance_id");
                        ThanosOmegaReporter.trackPerformance(instanceId, performance);
                    }
                } catch (Exception e) {
                    LogUtil.log("track performance data error", e);
                }
            }
        };

        // One generator instance is shared by both config branches.
        ApmGenerator apmGenerater = new ApmGenerator();

        // 内部默认实现的实际可用的适配器
        InitConfig config;
        if (sConfig != null) {
            IWXHttpAdapter adapter = sConfig.getHttpAdapter();
            // The host's adapter wins; ThanosHttpAdapter is used only when the host config returns
            // none.
            if (adapter == null) {
                adapter = new ThanosHttpAdapter();
            }

            config = new InitConfig.Builder()
                    .setImgAdapter(sConfig.getImgLoaderAdapter())
                    .setHttpAdapter(adapter)
                    .setUtAdapter(utAdapter)
                    .setApmGenerater(apmGenerater)
                    .build();
        } else {
            IWXHttpAdapter httpAdapter = new ThanosHttpAdapter();
            config = new InitConfig.Builder()
                    .setHttpAdapter(httpAdapter)
                    .setUtAdapter(utAdapter)
                    .setApmGenerater(apmGenerater)
                    .build();
        }
        WXSDKEngine.initialize(sApplication, config);

        //添加CrashInfo
        WXSDKManager.getInstance().setCrashInfoReporter(new ICrashInfoReporter() {
            @Override
            public void addCrashInfo(String key, String value) {

            }
        });
        // Every non-null JS exception is logged; whether it is also reported depends on its error
        // code below.
        WXSDKManager.getInstance().setIWXJSExceptionAdapter(new IWXJSExceptionAdapter() {
            @Override
            public void onJSException(WXJSExceptionInfo exception) {
                if (exception != null) {
                    LogUtil.log("errorCode:" + exception.getErrCode() + ", exception:" + exception.getException());

                    //发送错误信息到服务端
                    if (WXErrorCode.WX_RENDER_ERR_NULL_KEY != exception.getErrCode()) {
                        ThanosOmegaReporter.trackJSError(exception);
                    }

                    //工程初始化时产生的异常
                    if (WXErrorCode.WX_KEY_EXCEPTION_SDK_INIT == exception.getErrCode()
                            || WXErrorCode.WX_ERR_JS_FRAMEWORK == exception.getErrCode()) {
                        ThanosOmegaReporter.trackEngineInitEnd(ThanosOmegaReporter.SDK_INIT_KEY, ThanosOmegaReporter.FAILED);
                    }
                }
            }
        });
        // JS log lines go to LogUtil; the int argument is ignored.
        WXLogUtils.setJsLogWatcher(new WXLogUtils.JsLogWatcher() {
            @Override
            public void onJsLog(int i, String s) {
                LogUtil.log(s);
            }
        });
    }

    /**
     * Runs the whole setup in order: fields, screen setting, options, framework, plugins.
     */
    public static void initSDKEngine(Application application,
                                     ThanosManager.Config config,
                                     HashMap<String, String> opts) {
        // Once the JS framework reports itself initialized, a repeat call returns before touching
        // sApplication or sConfig, so its arguments are ignored.
        if (WXEnvironment.JsFrameworkInit) {
            return;
        }
        // Catching Throwable means a failed step leaves later steps unrun without the caller
        // seeing an error.
        try {
            sApplication = application;
            sConfig = config;

            // 开启强制竖屏
            WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN = true;

            // 添加opts到weex容器中
            processOpts(opts);

            // 初始化weex框架
            initFramework();

            // 注册各个模块和组件
            registerModulesAndComponents();

        } catch (Throwable throwable) {
            LogUtil.log("ThanosWXEngine initSDKEngine failed!", throwable);
        }
    }

    /**
     * A null map is a no-op.
     */
    public static void processOpts(HashMap<String, String> opts) {
        if (opts == null) {
            return;
        }
        for (String key : opts.keySet()) {
            // Each entry is passed through as a custom option, key and value unchanged.
            WXSDKEngine.addCustomOptions(key, opts.get(key));
        }
    }

    /**
     * Relies on sApplication already being set by initSDKEngine.
     */
    public static void registerModulesAndComponents() {
        //插件注册
        WeexPluginContainer.loadAll(sApplication);
    }
}
