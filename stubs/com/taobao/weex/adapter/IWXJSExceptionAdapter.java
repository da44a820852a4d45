// Stand-in for the Weex SDK (a JS engine and renderer, not served): adapter the app supplies.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

public interface IWXJSExceptionAdapter {
    void onJSException(WXJSExceptionInfo exception);
}
