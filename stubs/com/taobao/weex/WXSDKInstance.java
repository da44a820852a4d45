// Stand-in for the Weex SDK (a JS engine and renderer, not served): one page instance; it keeps the bundle it is given (rendering is not run) and reports an empty bundle as a JS error.
package com.taobao.weex;

import android.text.TextUtils;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger ids = new AtomicInteger();

    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final Map<String, String> containerInfo = new HashMap<>();
    private String bundleUrl;
    private String template;
    private Map<String, Object> options;
    private String initData;
    private boolean preInit;

    public WXSDKInstance() {
        WXSDKManager.getInstance().register(this);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Map<String, String> getContainerInfo() {
        return containerInfo;
    }

    /** Loads the framework part of a page ahead of its bundle. */
    public void preInit(String pageName, String script, Map<String, Object> options, String jsonInitData,
                        WXRenderStrategy flag) {
        this.preInit = true;
        this.template = script;
        this.options = options;
        this.initData = jsonInitData;
    }

    /** Takes the page's JS bundle; an empty one is reported to the JS exception adapter. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        this.bundleUrl = pageName;
        this.options = options;
        this.initData = jsonInitData;
        if (TextUtils.isEmpty(template)) {
            IWXJSExceptionAdapter adapter = WXSDKManager.getInstance().getIWXJSExceptionAdapter();
            if (adapter != null) {
                adapter.onJSException(new WXJSExceptionInfo(instanceId, pageName,
                        WXErrorCode.WX_RENDER_ERR_NULL_KEY, "render", "empty bundle"));
            }
            return;
        }
        this.template = preInit && this.template != null ? this.template + template : template;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public String getTemplate() {
        return template;
    }

    public String getInitData() {
        return initData;
    }

    public boolean isPreInit() {
        return preInit;
    }

    public void onActivityDestroy() {
        WXSDKManager.getInstance().unregister(this);
    }
}
