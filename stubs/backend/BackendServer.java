// Stand-in for the app's backend servers: one HTTP server on this machine (127.0.0.1) that keeps its own state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Started by the start command and by the tests that need it. {@link #start()} points the app's hosts at it
 * through the system property {@code iron.backend} (read by {@code app.net.client.BackendRedirect}).
 * Each area registers its endpoints in its own class beside this one.
 */
public final class BackendServer {

    /** One request as the endpoints see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** Query parameters and, for form bodies, the form fields. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                all.putAll(parse(bodyText()));
            }
            return all;
        }
    }

    /** An answer: status code, content type and body. */
    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int code, String json) {
            return new Response(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Endpoint {
        Response handle(Request request) throws Exception;
    }

    private static BackendServer running;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, List<Request>> received = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts the server once per process and points the app at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer s = new BackendServer();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.server.createContext("/", s::serve);
            // requests are answered side by side, so a held push link doesn't stop the others
            s.server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            PrivacyEndpoints.register(s);
            ResourceEndpoints.register(s);
            PassportEndpoints.register(s);
            PassportPasswordEndpoints.register(s);
            NetEndpoints.register(s);
            s.server.start();
            PushEndpoints.register(s);
            running = s;
            ThanosEndpoints.register(s);
        }
        System.setProperty("iron.backend", running.url());
        return running;
    }

    public static BackendServer get() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers an endpoint for an exact path. */
    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The requests received on a path, oldest first. */
    public List<Request> received(String path) {
        return received.getOrDefault(path, java.util.Collections.emptyList());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path,
                parse(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(),
                readAll(exchange.getRequestBody()));
        received.computeIfAbsent(path, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(request);
        Response response;
        Endpoint endpoint = endpoints.get(path);
        try {
            response = endpoint != null ? endpoint.handle(request)
                    : Response.json(404, "{\"errno\":404,\"errmsg\":\"unknown path " + path + "\"}");
        } catch (Exception e) {
            response = Response.json(500, "{\"errno\":500,\"errmsg\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
