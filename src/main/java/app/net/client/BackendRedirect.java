package app.net.client;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app's hosts at another server: when the system property
 * {@code iron.backend} names a base url (the backend stand-in on this machine), every request
 * keeps its path and query but goes to that scheme, host and port.
 */
public final class BackendRedirect implements Interceptor {

    public static final BackendRedirect INSTANCE = new BackendRedirect();

    private BackendRedirect() {
    }

    /** The url as it is sent: unchanged unless the setting is there. */
    public static HttpUrl apply(HttpUrl url) {
        String backend = System.getProperty("iron.backend");
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(apply(request.url())).build());
    }
}
