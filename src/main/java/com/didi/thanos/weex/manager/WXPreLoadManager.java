/*
 * Keeps a singleton cache of pre-initialized WXSDKInstance objects keyed by page url. preloadUrl
 * reads the url's preInit query parameter, and for "vue" or "rax" creates an instance, stores it
 * and pre-initializes it with a framework header and init data built from the query string.
 * offerPreInitInstance later removes and returns that instance, so each preloaded instance is
 * handed out at most once. The map is a ConcurrentHashMap.
 */
package com.didi.thanos.weex.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.didi.thanos.weex.util.UriUtil;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * WXPreLoadManager
 * <p>
 * 预取组件类实现
 */
public class WXPreLoadManager {

    /**
     * Keyed by the exact url string; a url differing only in query order or encoding is a
     * different key.
     */
    public Map<String, WXSDKInstance> mInstanceMap;
    public static final String KEY_PRE_INIT = "preInit";

    /**
     * Only Holder creates the instance.
     */
    private WXPreLoadManager() {
        mInstanceMap = new ConcurrentHashMap<>();
    }

    /**
     * 获取实例.
     *
     * @return 实例
     */
    public static WXPreLoadManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 获取预构建实例.
     *
     * @param url url
     * @return WXSDKInstance instance
     */
    public WXSDKInstance offerPreInitInstance(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Removing rather than reading ensures the same instance is not given to two pages; a
            // null or empty url returns null without touching the map.
            return mInstanceMap.remove(url);
        }
        return null;
    }


    /**
     * 预渲染.
     *
     * @param url url
     */
    public void preloadUrl(String url) {
        // A url that already has a cached instance is not preloaded again.
        if (mInstanceMap.get(url) != null) {
            return;
        }

        Uri uri = Uri.parse(url);
        String preInitFramework = getPreInitMode(uri);
        String preInitModeTemplate;
        // For example "…?preInit=vue" selects the Vue header, "…?preInit=rax" the Rax header;
        // anything else, including a missing parameter, leaves the template empty and no instance
        // is created.
        if (TextUtils.equals("vue", preInitFramework)) {
            preInitModeTemplate = "// { \"framework\": \"Vue\" }\n";
        } else if (TextUtils.equals("rax", preInitFramework)) {
            preInitModeTemplate = "// { \"framework\": \"Rax\" }\n";
        } else {
            preInitModeTemplate = "";
        }

        if (TextUtils.isEmpty(preInitModeTemplate)) {
            return;
        }

        WXSDKInstance instance = new WXSDKInstance();
        // Stored before preInit so a repeat preloadUrl for the same url returns early.
        mInstanceMap.put(url, instance);

        Map<String, Object> options = new HashMap<>();
        options.put("pageUrl", url);
        // The source string is empty; only the framework header, pageUrl option and query-derived
        // init data are supplied.
        instance.preInit("", preInitModeTemplate, options, getInitData(uri), WXRenderStrategy.APPEND_ASYNC);
    }


    /**
     * Copies query entries whose key and value are both non-empty into a JSON object, e.g. {a=1,
     * b=""} becomes {"a":"1"}; a JSON error stops the loop and returns what was added so far.
     */
    private String getInitData(Uri uri) {
        JSONObject initDataObject = new JSONObject();
        HashMap<String, String> paramsMap = UriUtil.getQueryMap(uri);
        try {
            for (HashMap.Entry<String, String> entry : paramsMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    initDataObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ignore) {

        }
        return initDataObject.toString();
    }

    /**
     * Returns null when the parameter is absent and "" when parsing throws; preloadUrl treats both
     * as no preload.
     */
    private String getPreInitMode(Uri uri) {
        try {
            return uri.getQueryParameter(KEY_PRE_INIT);
        } catch (Exception ignore) {

        }
        return "";
    }

    public static class Holder {
        public static final WXPreLoadManager INSTANCE = new WXPreLoadManager();
    }
}
