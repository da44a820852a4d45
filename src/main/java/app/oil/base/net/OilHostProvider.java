package app.oil.base.net;

import app.net.client.NetConfig;

/**
 * Relative request paths go to the online gateway.
 */
public class OilHostProvider implements NetConfig.HostProvider {

    public static final String HOST = "https://gw.am.appserver.example";

    @Override
    public String getHost() {
        return HOST;
    }
}
