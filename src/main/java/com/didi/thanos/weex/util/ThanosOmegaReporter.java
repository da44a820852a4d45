/*
 * Builds and sends analytics events through OmegaTH for engine init phases, page entry, JS errors
 * and performance, and builds parameter maps for page loads. Engine init timing runs in pairs: a
 * begin call stores the current time in a per-thread map keyed by event name, and the matching end
 * call reads that entry, sends the elapsed time and removes it. Both calls of a pair must run on
 * the same thread, and an end with no stored begin sends nothing. The page-load helpers only
 * return maps for the caller to send. JS error and performance reports look the instance up by id
 * and drop the event when it is not found.
 */
package com.didi.thanos.weex.util;

import androidx.annotation.NonNull;

import com.didichuxing.omega.sdk.analysis.OmegaTH;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.common.WXPerformance;

import java.util.HashMap;
import java.util.Map;

public class ThanosOmegaReporter {
    /**
     * Keys read from an instance's container info by getOmegaTH to label its events with module
     * id, version and page URL.
     */
    public static final String THANOS_MODULE_ID = "thanos_module_id";
    public static final String THANOS_MODULE_VERSION = "thanos_module_version";
    public static final String THANOS_PAGE_URL = "thanos_page_url";

    public static final String EVENT_BEGIN = "start";
    public static final String EVENT_END = "end";
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";
    public static final String PAGE_TYPE_LOCAL = "local";
    public static final String PAGE_TYPE_REMOTE = "remote";
    public static final String THANOS_PAGE_TYPE = "thanos_page_type";
    public static final String SDK_INIT_KEY = "sdk_init";
    public static final String JS_SDK_INIT_KEY = "js_sdk_init";
    public static final String UNZIP_BUNDLE_KEY = "unzip_bundle";
    public static final String DOWNLOAD_BUNDLE_KEY = "download_bundle";
    public static final String COPY_BUNDLE_KEY = "copy_bundle";
    public static final String MERGE_INCREMENT_BUNDLE_KEY = "merge_increment_bundle";
    public static final String UPDATE_CONFIG_INFO_KEY = "update_config_info";
    public static final String ROLLBACK_BUNDLE_KEY = "rollback_bundle";
    public static final String REQUEST_UPDATE_KEY = "request_update";

    public static final String OMEGA_PAGELOAD = "OMGTHPageLoad";
    public static final String EVENT_PAGE_END = "pageEnd";

    /**
     * Builds a new tracker on every call from the instance's container info. A missing key passes
     * null.
     */
    public static OmegaTH getOmegaTH(@NonNull WXSDKInstance instance) {
        return new OmegaTH("1.8.13",
                instance.getContainerInfo().get(THANOS_MODULE_ID),
                instance.getContainerInfo().get(THANOS_MODULE_VERSION),
                instance.getContainerInfo().get(THANOS_PAGE_URL));
    }

    /**
     * Each thread gets its own map, so timings started on different threads never collide, but an
     * end on another thread cannot see its begin.
     */
    public static class TimeCounter {
        public static ThreadLocal<HashMap<String, Long>> timeCounter = new ThreadLocal<HashMap<String, Long>>() {
            @Override
            public HashMap<String, Long> initialValue() {
                return new HashMap<String, Long>();
            }
        };
    }

    /**
     * Returns the map without sending it, with status fixed to EVENT_BEGIN and no time or result
     * entry.
     */
    public static Map<String, Object> pageLoadStart(String remoteUrl, String omageModuleId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", omageModuleId);
        params.put("thanosVersion", "1.8.13");
        params.put("status", EVENT_BEGIN);
        params.put("type", type);
        params.put("remoteUrl", remoteUrl);
        return params;
    }

    /**
     * Time is stored as given, so the caller measures it; status and result are also passed
     * through unchanged.
     */
    public static Map<String, Object> pageLoadEnd(String remoteUrl, String omageModuleId, String status, String result, String type, long time) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", omageModuleId);
        params.put("thanosVersion", "1.8.13");
        params.put("status", status);
        params.put("result", result);
        params.put("type", type);
        params.put("time", time);
        params.put("remoteUrl", remoteUrl);
        return params;
    }

    /**
     * Overwrites any unfinished start for the same event on this thread, then sends the begin
     * event at once with no time entry.
     */
    public static void trackEngineInitBegin(String event) {
        TimeCounter.timeCounter.get().put(event, System.currentTimeMillis());
        Map<String, Object> startParams = new HashMap<>();
        startParams.put("event", event);
        startParams.put("weexVersion", WXEnvironment.WXSDK_VERSION);
        startParams.put("status", ThanosOmegaReporter.EVENT_BEGIN);
        OmegaTH.trackEngineInit("1.8.13", startParams);
    }

    /**
     * The end event is sent only when a start for this event exists on this thread; otherwise the
     * built map is discarded. With a start stored at 1000 ms and this call at 1250 ms, time is
     * 250. Removing the entry means a second end for the same event sends nothing.
     */
    public static void trackEngineInitEnd(String event, String result) {
        HashMap<String, Long> timeCounter = TimeCounter.timeCounter.get();
        Long time = timeCounter.get(event);
        Map<String, Object> endParams = new HashMap<>();
        endParams.put("event", event);
        endParams.put("weexVersion", WXEnvironment.WXSDK_VERSION);
        endParams.put("result", result);
        endParams.put("status", ThanosOmegaReporter.EVENT_END);
        if (time != null) {
            long endTime = System.currentTimeMillis();
            time = endTime - time;
            timeCounter.remove(event);
            endParams.put("time", time);
            OmegaTH.trackEngineInit("1.8.13", endParams);
        }
    }

    /**
     * A null exception or an instance id the SDK manager no longer knows reports nothing; the
     * tracker comes from the instance, so the event carries its container info.
     */
    public static void trackJSError(WXJSExceptionInfo jsException) {
        if (jsException == null) {
            return;
        }
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(jsException.getInstanceId());
        if (instance == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("bundleUrl", jsException.getBundleUrl());
        params.put("errorCode", jsException.getErrCode().getErrorCode());
        params.put("functionName", jsException.getFunction());
        params.put("sdkVersion", jsException.getWeexVersion());
        params.put("jsfmVersion", jsException.getJsFrameworkVersion());
        params.put("errorMsg", jsException.getException());
        params.put("errorName", "thanos_js_exception_info");
        ThanosOmegaReporter.getOmegaTH(instance).trackEvent("OMGThJsError", params);
    }

    /**
     * Measures are copied first, then dimensions, so a key found in both maps keeps the dimension
     * value.
     */
    public static void trackPerformance(String instanceId, WXPerformance performance) {
        if (performance == null) {
            return;
        }
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        if (instance == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.putAll(performance.getMeasureMap());
        params.putAll(performance.getDimensionMap());
        ThanosOmegaReporter.getOmegaTH(instance).trackEvent("OMGTHPerformance", params);
    }

    /**
     * Without a tracker, one is made with empty module id and version and the given url as page
     * URL, so the event is still sent.
     */
    public static void trackThanosEnter(OmegaTH omegaTH, String url, String pageType, String message) {
        if (omegaTH == null) {
            omegaTH = new OmegaTH("1.8.13",
                    "", "", url);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("pageType", pageType);
        params.put("message", message);
        omegaTH.trackEvent("OMGTHPageEnter", params);
    }

    /**
     * Shares the timing map with the two-argument variants, so a begin from one variant and an end
     * from the other pair up by event name; only the begin event gets the o_mi and o_mv entries
     * added here.
     */
    public static void trackEngineInitBegin(String event, String omegaModuleId, String omegaModuleVersion) {
        TimeCounter.timeCounter.get().put(event, System.currentTimeMillis());
        Map<String, Object> startParams = new HashMap<>();
        startParams.put("event", event);
        startParams.put("weexVersion", WXEnvironment.WXSDK_VERSION);
        startParams.put("o_mi", omegaModuleId);
        startParams.put("o_mv", omegaModuleVersion);
        startParams.put("status", ThanosOmegaReporter.EVENT_BEGIN);
        OmegaTH.trackEngineInit("1.8.13", startParams);
    }

    /**
     * Like the two-argument end, this sends only when a start was stored on this thread, with o_mi
     * and o_mv added.
     */
    public static void trackEngineInitEnd(String event, String result, String omegaModuleId, String omegaModuleVersion) {
        HashMap<String, Long> timeCounter = TimeCounter.timeCounter.get();
        Long time = timeCounter.get(event);
        Map<String, Object> endParams = new HashMap<>();
        endParams.put("event", event);
        endParams.put("weexVersion", WXEnvironment.WXSDK_VERSION);
        endParams.put("result", result);
        endParams.put("o_mi", omegaModuleId);
        endParams.put("o_mv", omegaModuleVersion);
        endParams.put("status", ThanosOmegaReporter.EVENT_END);
        if (time != null) {
            long endTime = System.currentTimeMillis();
            time = endTime - time;
            timeCounter.remove(event);
            endParams.put("time", time);
            OmegaTH.trackEngineInit("1.8.13", endParams);
        }
    }
}
