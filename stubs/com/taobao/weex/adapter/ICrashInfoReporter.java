// Stand-in for the Weex SDK (a JS engine and renderer, not served): adapter the app supplies.
package com.taobao.weex.adapter;



public interface ICrashInfoReporter {
    void addCrashInfo(String key, String value);
}
