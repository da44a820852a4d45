package com.didi.thanos.weex.util;

import android.net.Uri;

import java.util.HashMap;

public final class UriUtil {
    private UriUtil() {
    }

    /** The query parameters, the first value of each; empty for a uri that has no query. */
    public static HashMap<String, String> getQueryMap(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        if (uri == null || !uri.isHierarchical()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
