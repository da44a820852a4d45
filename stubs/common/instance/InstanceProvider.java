// Stand-in for the maker's instance registry: one instance per class, made on first use with the no-argument constructor.
package common.instance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceProvider {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private InstanceProvider() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(type);
                if (instance == null) {
                    try {
                        java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
                        c.setAccessible(true);
                        instance = c.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot make " + type.getName(), e);
                    }
                    INSTANCES.put(type, instance);
                }
            }
        }
        return (T) instance;
    }
}
