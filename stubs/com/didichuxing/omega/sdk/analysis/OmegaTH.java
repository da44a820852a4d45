// Stand-in for the analytics SDK's page-container tracker: keeps each event with the container's module and page, and logs it.
package com.didichuxing.omega.sdk.analysis;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OmegaTH {
    private static final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());

    private final String version;
    private final String moduleId;
    private final String moduleVersion;
    private final String pageUrl;

    public OmegaTH(String version, String moduleId, String moduleVersion, String pageUrl) {
        this.version = version;
        this.moduleId = moduleId;
        this.moduleVersion = moduleVersion;
        this.pageUrl = pageUrl;
    }

    public void trackEvent(String name, Map<String, Object> params) {
        Map<String, Object> event = new LinkedHashMap<>(params);
        event.put("o_mi", moduleId);
        event.put("o_mv", moduleVersion);
        event.put("o_url", pageUrl);
        record(version, name, event);
    }

    public static void trackEngineInit(String version, Map<String, Object> params) {
        record(version, "OMGTHEngineInit", new LinkedHashMap<>(params));
    }

    public static List<Map<String, Object>> getEvents() {
        return events;
    }

    private static void record(String version, String name, Map<String, Object> event) {
        event.put("event_name", name);
        event.put("th_version", version);
        events.add(event);
        Log.i("OmegaTH", name + " " + event);
    }
}
