// Stand-in for the platform SDK's service config: the gateway host requests go to (this build has only the release one).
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
