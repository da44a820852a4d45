package lib.platform.server.env;

import lib.biz.core.env.ServerModeManager;

/**
 * The gateway host requests go to: the one of the server mode chosen in the debug tools.
 */
public class ServiceConfig {
    private static final ServiceConfig INSTANCE = new ServiceConfig();

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return ServerModeManager.getInstance().getHost();
    }
}
