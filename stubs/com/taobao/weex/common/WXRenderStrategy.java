// Stand-in for the Weex SDK (a JS engine and renderer, not served): how an instance renders.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
