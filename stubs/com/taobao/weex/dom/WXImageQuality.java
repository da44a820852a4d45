// Stand-in for the Weex SDK (a JS engine and renderer, not served): image quality levels.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
