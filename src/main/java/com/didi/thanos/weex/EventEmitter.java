package com.didi.thanos.weex;

import java.util.Map;

/**
 * A page that passes native events (title bar clicks) to its JS instance.
 */
public interface EventEmitter {
    void fireEvent(String ref, String type, Map<String, Object> data);
}
