package com.didi.iron.webview.module;

import sdk.app.hybrid.BaseModule;
import sdk.app.hybrid.bridge.JsCallback;
import sdk.app.hybrid.bridge.JsMethod;
import sdk.app.hybrid.container.WebContext;

/**
 * 保存返回键监听的js层回调
 *
 * */
public class WebTitleModule extends BaseModule {
    public static final String TAG = "WebTitleModule";
    public JsCallback callbackFunction;

    public WebTitleModule(WebContext ctx) {
        super(ctx);
    }

    public JsCallback getCallbackFunction() {
        return callbackFunction;
    }

    @JsMethod("setBackPressListener")
    public void interceptBackKey(boolean isIntercept, JsCallback callbackFunction) {
        if (isIntercept) {
            this.callbackFunction = callbackFunction;
        } else {
            this.callbackFunction = null;
        }
    }

}
