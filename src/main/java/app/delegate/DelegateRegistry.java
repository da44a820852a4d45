package app.delegate;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's delegates by type, each under an id, in registration order. EndApplicationDelegate
 * is not listed: it is the one that loads the others.
 */
public class DelegateRegistry<T> {
    private static final Map<Class<?>, Map<String, Class<?>>> REGISTRY = new LinkedHashMap<>();

    static {
        register(ApplicationDelegate.class, "nimble", NimbleApplicationDelegate.class);
    }

    public static synchronized <T> void register(Class<T> type, String id, Class<? extends T> delegate) {
        Map<String, Class<?>> delegates = REGISTRY.get(type);
        if (delegates == null) {
            delegates = new LinkedHashMap<>();
            REGISTRY.put(type, delegates);
        }
        delegates.put(id, delegate);
    }

    /** Creates one instance of every delegate registered for the type and hands each on. */
    public void loadDelegates(Class<T> type, DelegateCallback<T> callback) {
        Map<String, Class<?>> delegates;
        synchronized (DelegateRegistry.class) {
            delegates = REGISTRY.get(type);
            delegates = delegates == null ? new LinkedHashMap<String, Class<?>>() : new LinkedHashMap<>(delegates);
        }
        for (Map.Entry<String, Class<?>> entry : delegates.entrySet()) {
            try {
                callback.onDelegateLoaded(entry.getKey(), type.cast(entry.getValue().newInstance()));
            } catch (ReflectiveOperationException e) {
                Log.e("DelegateRegistry", "cannot create delegate " + entry.getValue().getName(), e);
            }
        }
    }
}
