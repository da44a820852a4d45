/*
 * Sends a page-load-time event through Omega, keyed by the page URL with its query string cut off.
 * The two reporters differ only in whether a state entry is added, and both send nothing for a
 * null or empty URL.
 */
package com.didi.thanos.weex.util;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

public final class ThanosRecorder {

    /**
     * 打点
     */
    public static final String OMEGA_KEY_PAGE_URL = "page_url";
    public static final String OMEGA_KEY_TOTAL_TIME = "total_time";
    public static final String OMEGA_KEY_STATE = "state";

    /**
     * Cuts at the first '?', so "a/b?x=1?y" becomes "a/b"; a null url throws, which is why both
     * reporters check it first.
     */
    public static String getPrimaryUrl(String url) {
        if (url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    public static void reportLoadTime(String url, String totalTime, String state) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(OMEGA_KEY_PAGE_URL, getPrimaryUrl(url));
        params.put(OMEGA_KEY_TOTAL_TIME, totalTime);
        params.put(OMEGA_KEY_STATE, state);
        Omega.trackEvent("driver_page_load_time_from_thanos", params);
    }

    /**
     * Same event name as reportLoadTime but with no state entry.
     */
    public static void reportLoadTimeFromJSBridge(String url, String totalTime) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(OMEGA_KEY_PAGE_URL, getPrimaryUrl(url));
        params.put(OMEGA_KEY_TOTAL_TIME, totalTime);
        Omega.trackEvent("driver_page_load_time_from_thanos", params);
    }
}
