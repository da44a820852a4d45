// Stand-in for the hybrid container SDK's JS callback: hands a module's answer back to the page that called.
package sdk.app.hybrid.bridge;

import shared.core.hybrid.bridge.JavascriptBridge;

/** One pending JS callback of a page: {@link #onCallBack} runs the page's callback with the answer. */
public class JsCallback {

    private final JavascriptBridge bridge;
    private final String callbackId;

    public JsCallback(JavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /** The first argument is the answer (a JSON object, a value, or nothing). */
    public void onCallBack(Object... args) {
        bridge.answer(callbackId, args == null || args.length == 0 ? null : args[0]);
    }
}
