// Stand-in for the maker's server-environment library: the gateway base url (the release one).
package lib.platform.server.env;

public final class ServerUrls {

    private ServerUrls() {
    }

    public static String getDefault() {
        return "https://gw.am.appserver.example";
    }
}
