// Stand-in for the Weex SDK (a JS engine and renderer, not served): the page-performance generator the app supplies.
package com.taobao.weex.performance;

public interface IApmGenerator {
}
