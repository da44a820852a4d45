// Stand-in for the plug-in framework's host activator: starts with the framework and keeps its bundle context.
package com.didi.sdk.app.swarm;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Activator implements BundleActivator {
    public static final Map<String, String> CONFIG;

    static {
        Map<String, String> config = new HashMap<>();
        config.put("org.osgi.framework.storage.clean", "onFirstInit");
        CONFIG = Collections.unmodifiableMap(config);
    }

    private BundleContext context;

    @Override
    public void start(BundleContext context) {
        this.context = context;
    }

    @Override
    public void stop(BundleContext context) {
        this.context = null;
    }

    public BundleContext getContext() {
        return context;
    }
}
