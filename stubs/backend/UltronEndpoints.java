// Stand-in for the static file host the native library loader downloads from: serves the files published to it.
package backend;

public final class UltronEndpoints {
    private UltronEndpoints() {
    }

    /** Serves the bytes at the path until they are published again. */
    public static void publish(BackendServer s, String path, byte[] bytes) {
        s.route(path, req -> new BackendServer.Response(200, "application/octet-stream", bytes));
    }
}
