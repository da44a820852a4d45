// Stand-in for the foundation SDK's singleton factory: one instance per class, made with its no-argument constructor.
package app.foundation.util;

import java.util.HashMap;
import java.util.Map;

public final class SingletonFactory {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private SingletonFactory() {
    }

    public static <T> T get(Class<T> type) {
        return getInstance(type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return (T) instance;
    }
}
