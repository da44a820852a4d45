// Stand-in for the platform SDK's server urls: the release gateway base url.
package lib.platform.server.env;

public final class ServerUrls {

    public static final String RELEASE_GATEWAY = "https://gw.am.appserver.example";

    private ServerUrls() {
    }

    public static String getDefault() {
        return RELEASE_GATEWAY;
    }
}
