/*
 * Keeps the callback the page registers through "setBackPressListener", and getCallbackFunction
 * hands it to other code. Passing true stores the given callback, replacing any earlier one.
 * Passing false clears it to null, so a null field means no listener is registered.
 */
package com.didi.iron.webview.module;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

/**
 * 保存返回键监听的js层回调
 *
 * */
public class WebTitleModule extends AbstractHybridModule {
    public static final String TAG = "WebTitleModule";
    public JsCallback callbackFunction;

    public WebTitleModule(HybridContainer ctx) {
        super(ctx);
    }

    public JsCallback getCallbackFunction() {
        return callbackFunction;
    }

    @JsAction("setBackPressListener")
    public void interceptBackKey(boolean isIntercept, JsCallback callbackFunction) {
        if (isIntercept) {
            this.callbackFunction = callbackFunction;
        } else {
            this.callbackFunction = null;
        }
    }

}
