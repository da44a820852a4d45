// Stand-in for the Weex SDK (a JS engine and renderer, not served): the engine's error codes.
package com.taobao.weex.common;

public enum WXErrorCode {
    WX_RENDER_ERR_NULL_KEY("-9100"),
    WX_KEY_EXCEPTION_SDK_INIT("-2001"),
    WX_ERR_JS_FRAMEWORK("-1002");

    private final String errorCode;

    WXErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
