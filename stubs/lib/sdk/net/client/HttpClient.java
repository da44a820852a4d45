// Stand-in for the maker's HTTP client SDK: runs its interceptors, then sends the request through OkHttp.
package lib.sdk.net.client;

import app.net.client.BackendRedirect;

import lib.sdk.net.model.MediaType;
import lib.sdk.net.model.body.RequestBody;
import lib.sdk.net.model.body.ResponseBody;
import lib.sdk.net.model.protocol.http.HttpRequest;
import lib.sdk.net.model.protocol.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Only the "http" protocol exists, so Req is {@link HttpRequest} and Resp is {@link HttpResponse}. */
public class HttpClient<Req, Resp> {

    private static final OkHttpClient BASE = new OkHttpClient.Builder()
            .addInterceptor(BackendRedirect.INSTANCE).build();

    private final OkHttpClient okHttp;
    private final List<Interceptor<Req, Resp>> interceptors;

    protected HttpClient(OkHttpClient okHttp, List<Interceptor<Req, Resp>> interceptors) {
        this.okHttp = okHttp == null ? BASE : okHttp;
        this.interceptors = interceptors;
    }

    public Builder<Req, Resp> newBuilder() {
        return new Builder<>(this);
    }

    public HttpCalls<Req, Resp> newCall(Req request) {
        return new HttpCalls<>(this, request);
    }

    Resp send(Req request) throws IOException {
        return proceed(0, request);
    }

    private Resp proceed(final int index, Req request) throws IOException {
        if (index == interceptors.size()) {
            return transmit(request);
        }
        return interceptors.get(index).intercept(new Interceptor.Chain<Req, Resp>() {
            @Override
            public Req getRequest() {
                return request;
            }

            @Override
            public Resp proceed(Req next) throws IOException {
                return HttpClient.this.proceed(index + 1, next);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Resp transmit(Req req) throws IOException {
        HttpRequest request = (HttpRequest) req;
        Request.Builder b = new Request.Builder().url(request.getUrl());
        for (String[] h : request.getHeaders()) {
            b.addHeader(h[0], h[1]);
        }
        RequestBody entity = request.getEntity();
        if (entity != null) {
            MediaType type = entity.getContentType();
            try (InputStream in = entity.getContent()) {
                b.method(request.getMethod(), okhttp3.RequestBody.create(
                        type == null ? null : okhttp3.MediaType.parse(type.toString()), readAll(in)));
            } finally {
                entity.close();
            }
        } else {
            b.method(request.getMethod(), "POST".equals(request.getMethod())
                    ? okhttp3.RequestBody.create(null, new byte[0]) : null);
        }
        try (Response response = okHttp.newCall(b.build()).execute()) {
            okhttp3.ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            String type = response.header("Content-Type");
            return (Resp) new HttpResponse(response.code(), response.message(),
                    new ResponseBody(bytes, MediaType.parse(type)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static class Builder<Req, Resp> {
        private final OkHttpClient.Builder okHttp;
        private final List<Interceptor<Req, Resp>> interceptors;

        Builder(HttpClient<Req, Resp> client) {
            okHttp = client.okHttp.newBuilder();
            interceptors = new ArrayList<>(client.interceptors);
        }

        /** Milliseconds. */
        public Builder<Req, Resp> setConnectTimeout(long millis) {
            okHttp.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder<Req, Resp> setReadTimeout(long millis) {
            okHttp.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder<Req, Resp> setWriteTimeout(long millis) {
            okHttp.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder<Req, Resp> setSslConfig(SSLSocketFactory factory, X509TrustManager trustManager) {
            okHttp.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder<Req, Resp> addInterceptor(Interceptor<Req, Resp> interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpClient<Req, Resp> build() {
            return new HttpClient<>(okHttp.build(), interceptors);
        }
    }
}
