// Stand-in for the Weex SDK (a JS engine and renderer, not served): the network adapter the app supplies (the stand-in sends no requests of its own).
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
