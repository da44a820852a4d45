// Stand-in for the maker's service-provider SDK: the finder form of the loader.
package foundation.spi;

import java.util.Iterator;

public final class ServiceFinder {

    private static final ServiceFinder INSTANCE = new ServiceFinder();

    public static ServiceFinder getInstance() {
        return INSTANCE;
    }

    public <T> Iterator<T> load(Class<T> service) {
        return ServiceRegistry.load(service).iterator();
    }
}
