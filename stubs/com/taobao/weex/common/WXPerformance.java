// Stand-in for the Weex SDK (a JS engine and renderer, not served): one page's performance figures.
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

public class WXPerformance {
    private final Map<String, Double> measures = new HashMap<>();
    private final Map<String, String> dimensions = new HashMap<>();

    public Map<String, Double> getMeasureMap() {
        return measures;
    }

    public Map<String, String> getDimensionMap() {
        return dimensions;
    }
}
