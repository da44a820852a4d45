// Stand-in for the Weex SDK (a JS engine and renderer, not served): base of a native module callable from JS.
package com.taobao.weex.common;

public abstract class WXModule {
}
