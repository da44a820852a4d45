// Stand-in for the plug-in framework's incubator loader: records each incubator alias once as loaded (no plug-ins are packaged).
package com.didi.sdk.data;

import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NimbleLoader {
    private static final NimbleLoader INSTANCE = new NimbleLoader();
    private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

    public static NimbleLoader getInstance() {
        return INSTANCE;
    }

    public void load(String alias, Application application) {
        if (loaded.add(alias)) {
            Log.i("NimbleLoader", "incubator loaded: " + alias);
        }
    }

    public Set<String> getLoaded() {
        return loaded;
    }
}
