// Stand-in for the Apollo remote-toggle SDK: answers from the toggles that were put into it.
package app.sdk.apollo;

import android.content.Context;

import app.sdk.apollo.listener.StateListener;
import app.sdk.apollo.listener.UpdateListener;
import app.sdk.apollo.log.ApolloLogger;
import app.sdk.apollo.log.LogRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApolloConfigs {

    static final Map<String, ApolloNamespace> TOGGLES = new ConcurrentHashMap<>();
    static final List<StateListener> STATE_LISTENERS = new ArrayList<>();
    static final List<UpdateListener> UPDATE_LISTENERS = new ArrayList<>();

    static Context context;
    static String namespace;
    static String serverUrl;
    static boolean debugMode;
    static ApolloLogger logger;
    static ApolloEnvironment environment;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setNamespace(String name) {
        namespace = name;
    }

    public static void setLogger(ApolloLogger apolloLogger) {
        logger = apolloLogger;
    }

    public static void setEnvironment(ApolloEnvironment env) {
        environment = env;
    }

    public static ApolloEnvironment getEnvironment() {
        return environment;
    }

    public static synchronized void addStateListener(StateListener listener) {
        STATE_LISTENERS.add(listener);
    }

    public static synchronized void addUpdateListener(UpdateListener listener) {
        UPDATE_LISTENERS.add(listener);
    }

    /** Setting the server loads the toggles held so far: the state listeners hear of it. */
    public static void setServerUrl(String url) {
        serverUrl = url;
        log("serverUrl", url);
        List<StateListener> listeners;
        synchronized (ApolloConfigs.class) {
            listeners = new ArrayList<>(STATE_LISTENERS);
        }
        for (StateListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Puts a toggle as the server would send it; the update listeners hear of it. */
    public static void putToggle(String name, boolean allow, Map<String, Object> params) {
        TOGGLES.put(name, new ApolloNamespace(name, allow, params));
        log("toggle", name + "=" + allow);
        List<UpdateListener> listeners;
        synchronized (ApolloConfigs.class) {
            listeners = new ArrayList<>(UPDATE_LISTENERS);
        }
        for (UpdateListener listener : listeners) {
            listener.onUpdate();
        }
    }

    public static ApolloNamespace getNamespace(String name) {
        return getToggle(name, false);
    }

    public static ApolloNamespace getToggle(String name) {
        return getToggle(name, false);
    }

    /** A toggle that was never put answers with the given default and no parameters. */
    public static ApolloNamespace getToggle(String name, boolean defaultAllow) {
        ApolloNamespace toggle = TOGGLES.get(name);
        return toggle != null ? toggle : new ApolloNamespace(name, defaultAllow, Collections.<String, Object>emptyMap());
    }

    /** The toggle's parameters as a JSON object that also tells whether it is on. */
    public static ApolloJson getConfig(String name) {
        ApolloNamespace toggle = getToggle(name, false);
        return new ApolloJson(toggle.isEnabled(), toggle.params);
    }

    static void log(String key, String value) {
        if (logger != null) {
            logger.saveLog(new LogRecord(Collections.singletonMap(key, value)));
        }
    }
}
