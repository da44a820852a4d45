// Stand-in for the plug-in framework launcher: a system bundle that starts the host activator and reports STARTED (or ERROR) to the listener; no plug-in bundles are installed.
package base.foundation.swarm.launcher;

import android.app.Application;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

import java.lang.reflect.Proxy;
import java.util.Map;

public final class SwarmLauncher {
    private static final SwarmLauncher INSTANCE = new SwarmLauncher();
    private Bundle systemBundle;

    public static SwarmLauncher getInstance() {
        return INSTANCE;
    }

    public synchronized void launch(Application application, BundleActivator activator, Map<String, String> config,
                                    FrameworkListener listener) {
        if (systemBundle != null) {
            return;
        }
        systemBundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[]{Bundle.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBundleId":
                            return 0L;
                        case "getState":
                            return Bundle.ACTIVE;
                        case "getSymbolicName":
                            return application.getPackageName();
                        case "toString":
                            return "SystemBundle[" + application.getPackageName() + "]";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        // Any other Bundle method throws UnsupportedOperationException here,
                        // whereas an OSGi framework's system bundle answers calls such as
                        // getLocation or getBundleContext.
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
                new Class<?>[]{BundleContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBundle":
                            return systemBundle;
                        // Properties come only from the config map, whereas OSGi's
                        // BundleContext.getProperty also falls back to system properties.
                        case "getProperty":
                            return config.get((String) args[0]);
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        FrameworkEvent event;
        try {
            activator.start(context);
            event = new FrameworkEvent(FrameworkEvent.STARTED, systemBundle, null);
        } catch (Exception e) {
            event = new FrameworkEvent(FrameworkEvent.ERROR, systemBundle, e);
        }
        // The listener runs on the launching thread before launch returns, whereas OSGi delivers
        // framework events asynchronously.
        listener.frameworkEvent(event);
    }
}
