// Stand-in for the maker's service-provider SDK: the locator form of the loader.
package foundation.spi;

public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** The first implementation of the type, or null when there is none. */
    public static <T> T get(Class<T> service) {
        return ServiceFactory.load(service).get();
    }
}
