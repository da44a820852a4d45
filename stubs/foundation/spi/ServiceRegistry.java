// Stand-in for the maker's service-provider SDK: the registry of annotated implementations behind its loaders.
package foundation.spi;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the implementation class names listed (one a line, '#' starts a comment) in every
 * {@code META-INF/services/foundation.spi.ImplementedBy} on the class path, and hands out one
 * instance per implementation class whose {@link ImplementedBy#value()} is the asked type or a subtype of it,
 * in list order.
 */
final class ServiceRegistry {

    static final String LIST = "META-INF/services/" + ImplementedBy.class.getName();

    private static List<Class<?>> implementations;
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    static <T> List<T> load(Class<T> service) {
        List<T> found = new ArrayList<>();
        for (Class<?> impl : implementations()) {
            ImplementedBy mark = impl.getAnnotation(ImplementedBy.class);
            if (mark != null && service.isAssignableFrom(mark.value()) && service.isAssignableFrom(impl)) {
                found.add(service.cast(instance(impl)));
            }
        }
        return found;
    }

    private static Object instance(Class<?> impl) {
        return INSTANCES.computeIfAbsent(impl, c -> {
            try {
                java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName(), e);
            }
        });
    }

    private static synchronized List<Class<?>> implementations() {
        if (implementations == null) {
            List<Class<?>> list = new ArrayList<>();
            ClassLoader loader = ServiceRegistry.class.getClassLoader();
            try {
                Enumeration<URL> files = loader.getResources(LIST);
                while (files.hasMoreElements()) {
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                        for (String line; (line = reader.readLine()) != null; ) {
                            String name = line.replaceAll("#.*", "").trim();
                            if (name.isEmpty()) {
                                continue;
                            }
                            try {
                                list.add(Class.forName(name, false, loader));
                            } catch (ClassNotFoundException e) {
                                Log.w("ServiceRegistry", "listed but not built: " + name);
                            }
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read " + LIST, e);
            }
            implementations = list;
        }
        return implementations;
    }
}
