package lib.platform.server.env;

/**
 * Fixed server addresses.
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    /** The release gateway. */
    public static String getDefault() {
        return "https://gw.am.appserver.example";
    }
}
