package app.oil.base.net;

import app.net.client.NetConfig;

import lib.platform.server.env.ServiceConfig;

/**
 * Relative request paths go to the gateway of the server mode chosen in the debug tools.
 */
public class OilHostProvider implements NetConfig.HostProvider {

    @Override
    public String getHost() {
        return ServiceConfig.getInstance().getHost();
    }
}
