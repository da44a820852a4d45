// Stand-in for the maker's service-provider SDK: loads the implementations of a service type.
package foundation.spi;

import java.util.Iterator;
import java.util.List;

public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static <T> Services<T> load(Class<T> service) {
        return new Services<>(ServiceRegistry.load(service));
    }

    /** The implementations found, in list order. */
    public static final class Services<T> implements Iterable<T> {
        private final List<T> list;

        Services(List<T> list) {
            this.list = list;
        }

        /** The first implementation, or null when there is none. */
        public T get() {
            return list.isEmpty() ? null : list.get(0);
        }

        @Override
        public Iterator<T> iterator() {
            return list.iterator();
        }
    }
}
