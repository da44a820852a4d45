// Stand-in for the Thanos page host: serves the JS bundles of Thanos pages.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bundles are published by path (the page's path with ".js" for ".html"); each is a small Vue page
 * naming its own path and version.
 */
public final class ThanosEndpoints {
    private static final Map<String, Integer> versions = new ConcurrentHashMap<>();

    private ThanosEndpoints() {
    }

    static void register(BackendServer s) {
        publish(s, "/tech-bs-fe/demo-page/pages/bridge-demo/index.js");
    }

    /** Serves a bundle at the path; publishing it again raises its version. */
    public static void publish(BackendServer s, String path) {
        versions.merge(path, 1, Integer::sum);
        s.route(path, req -> new BackendServer.Response(200, "application/javascript",
                ("// { \"framework\": \"Vue\" }\nnew Vue({ el: '#root', data: { page: '" + path
                        + "', version: " + versions.get(path) + " } })\n").getBytes(StandardCharsets.UTF_8)));
    }
}
