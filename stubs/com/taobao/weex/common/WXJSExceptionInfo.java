// Stand-in for the Weex SDK (a JS engine and renderer, not served): one JS error of an instance.
package com.taobao.weex.common;

import com.taobao.weex.WXEnvironment;

public class WXJSExceptionInfo {
    private final String instanceId;
    private final String bundleUrl;
    private final WXErrorCode errCode;
    private final String function;
    private final String exception;

    public WXJSExceptionInfo(String instanceId, String bundleUrl, WXErrorCode errCode, String function, String exception) {
        this.instanceId = instanceId;
        this.bundleUrl = bundleUrl;
        this.errCode = errCode;
        this.function = function;
        this.exception = exception;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public WXErrorCode getErrCode() {
        return errCode;
    }

    public String getFunction() {
        return function;
    }

    public String getException() {
        return exception;
    }

    public String getWeexVersion() {
        return WXEnvironment.WXSDK_VERSION;
    }

    /**
     * This stub returns the SDK version here, while Weex returns the JS framework's own version.
     */
    public String getJsFrameworkVersion() {
        return WXEnvironment.WXSDK_VERSION;
    }
}
