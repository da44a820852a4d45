// Stand-in for the maker's server-environment library: the host the gateway requests go to.
package lib.platform.server.env;

public final class ServiceConfig {

    private static final ServiceConfig INSTANCE = new ServiceConfig();

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return ServerUrls.getDefault();
    }
}
