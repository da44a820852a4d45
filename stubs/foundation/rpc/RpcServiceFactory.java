// Stand-in for the maker's RPC SDK: annotation-built service proxies whose calls run the listed RPC interceptors, then go out through the HTTP client stand-in (OkHttp).
package foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import foundation.io.Deserializer;
import foundation.io.Serializer;
import foundation.serialization.ResponseDeserializer;

import lib.sdk.net.client.HttpClientFactory;
import lib.sdk.net.model.MediaType;
import lib.sdk.net.model.body.RequestBodyAdapter;
import sdk.infra.rpc.chain.RequestInterceptor;
import sdk.infra.rpc.protocol.http.model.HttpRequest;
import sdk.infra.rpc.protocol.http.model.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;

/**
 * The annotations are read by their simple names, so every package name the interfaces use works:
 * Get/HttpGet, Post/HttpPost (contentType), Path, Serialization/Serializer, Deserialization/Converter
 * on the method; QueryParameter, BodyParameter, Param, TargetThread/RunOn on the parameters.
 * The RPC interceptors are those listed in {@code META-INF/services/sdk.infra.rpc.chain.RequestInterceptor}.
 */
public class RpcServiceFactory {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final lib.sdk.net.client.HttpClient<lib.sdk.net.model.protocol.http.HttpRequest,
            lib.sdk.net.model.protocol.http.HttpResponse> client;
    private final List<RequestInterceptor<HttpRequest, HttpResponse>> interceptors = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RpcServiceFactory(Context context) {
        client = new HttpClientFactory(context).create("http");
        for (RequestInterceptor i : ServiceLoader.load(RequestInterceptor.class, RequestInterceptor.class.getClassLoader())) {
            interceptors.add(i);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : service.getName() + "@" + baseUrl;
                    }
                    call(baseUrl, method, args == null ? new Object[0] : args);
                    return null;
                });
    }

    private void call(String baseUrl, Method method, Object[] args) {
        HttpClient.ResponseCallback<Object> callback = null;
        Type resultType = Object.class;
        boolean onMain = true;
        HttpRequest request;
        try {
            String verb = "GET";
            String contentType = null;
            String path = "";
            Serializer<Object> serializer = null;
            Deserializer<Object> deserializer = null;
            for (Annotation a : method.getAnnotations()) {
                String name = a.annotationType().getSimpleName();
                if (name.equals("Post") || name.equals("HttpPost")) {
                    verb = "POST";
                    contentType = (String) attr(a, "contentType");
                } else if (name.equals("Path")) {
                    path = (String) attr(a, "value");
                } else if (name.equals("Serialization") || name.equals("Serializer")) {
                    serializer = (Serializer<Object>) ((Class<?>) attr(a, "value")).newInstance();
                } else if (name.equals("Deserialization") || name.equals("Converter")) {
                    deserializer = (Deserializer<Object>) ((Class<?>) attr(a, "value")).newInstance();
                }
            }
            HttpUrl url = HttpUrl.get(trimSlash(baseUrl) + path);
            HttpUrl.Builder query = url.newBuilder();
            Map<String, Object> form = new LinkedHashMap<>();
            Map<String, Object> bodyFields = new LinkedHashMap<>();
            Object body = null;
            Type[] types = method.getGenericParameterTypes();
            Annotation[][] all = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof HttpClient.ResponseCallback) {
                    callback = (HttpClient.ResponseCallback<Object>) args[i];
                    if (types[i] instanceof ParameterizedType) {
                        resultType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                    }
                }
                for (Annotation a : all[i]) {
                    String name = a.annotationType().getSimpleName();
                    if (name.equals("TargetThread") || name.equals("RunOn")) {
                        onMain = "MAIN".equals(String.valueOf(attr(a, "value")));
                    } else if (name.equals("QueryParameter") || (name.equals("Param") && verb.equals("GET"))) {
                        put(query, (String) attr(a, "value"), args[i]);
                    } else if (name.equals("Param")) {
                        form.put((String) attr(a, "value"), text(args[i], serializer));
                    } else if (name.equals("BodyParameter")) {
                        String key = (String) attr(a, "value");
                        if (key.isEmpty()) {
                            body = args[i];
                        } else {
                            bodyFields.put(key, args[i]);
                        }
                    }
                }
            }
            if (body == null && !bodyFields.isEmpty()) {
                body = bodyFields;
            }
            HttpRequest.Builder builder = new HttpRequest.Builder().setUrl(query.build().toString()).setMethod(verb);
            if (verb.equals("POST") && body != null) {
                builder.setBody(readAll(serializer != null ? serializer.serialize(body)
                                : new ByteArrayInputStream(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8))),
                        contentType == null || contentType.isEmpty() ? "application/json" : contentType);
            } else if (verb.equals("POST")) {
                builder.setBody(formText(form).getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
            }
            request = builder.build();
            if (deserializer == null) {
                deserializer = new ResponseDeserializer<>();
            }
            deserializer.setType(resultType);
            final Deserializer<Object> reader = deserializer;
            final HttpClient.ResponseCallback<Object> target = callback;
            final boolean main = onMain;
            WORKERS.execute(() -> {
                try {
                    HttpResponse response = proceed(0, request);
                    if (response.getStatus() < 200 || response.getStatus() >= 300) {
                        throw new IOException("HTTP " + response.getStatus() + ": "
                                + new String(response.getBody(), StandardCharsets.UTF_8));
                    }
                    Object result = reader.deserialize(new ByteArrayInputStream(response.getBody()));
                    deliver(main, () -> {
                        if (target != null) {
                            target.onSuccess(result);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    deliver(main, () -> {
                        if (target != null) {
                            target.onFailure(error);
                        }
                    });
                }
            });
        } catch (ReflectiveOperationException | IOException | RuntimeException e) {
            if (callback != null) {
                HttpClient.ResponseCallback<Object> target = callback;
                IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                deliver(onMain, () -> target.onFailure(error));
            }
        }
    }

    private HttpResponse proceed(final int index, HttpRequest request) throws IOException {
        if (index == interceptors.size()) {
            return send(request);
        }
        return interceptors.get(index).intercept(new RequestInterceptor.Chain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest next) throws IOException {
                return RpcServiceFactory.this.proceed(index + 1, next);
            }
        });
    }

    private HttpResponse send(HttpRequest request) throws IOException {
        lib.sdk.net.model.protocol.http.HttpRequest.Builder b = new lib.sdk.net.model.protocol.http.HttpRequest.Builder();
        for (String[] h : request.getHeaders()) {
            b.addHeader(h[0], h[1]);
        }
        if (request.getBody() == null) {
            b.get(request.getUrl());
        } else {
            final byte[] bytes = request.getBody();
            final String type = request.getContentType();
            b.post(request.getUrl(), new RequestBodyAdapter() {
                @Override
                public InputStream getContent() {
                    return new ByteArrayInputStream(bytes);
                }

                @Override
                public MediaType getContentType() {
                    return MediaType.parse(type);
                }
            });
        }
        lib.sdk.net.model.protocol.http.HttpResponse r = client.newCall(b.build()).execute();
        return new HttpResponse(r.code(), r.message(), readAll(r.body().getContent()));
    }

    private static void deliver(boolean onMain, Runnable r) {
        if (onMain) {
            MAIN.post(r);
        } else {
            r.run();
        }
    }

    private static Object attr(Annotation a, String name) throws ReflectiveOperationException {
        return a.annotationType().getMethod(name).invoke(a);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** An empty name spreads a map's entries. */
    private static void put(HttpUrl.Builder query, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) {
                    query.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        } else if (value != null) {
            query.addQueryParameter(name, String.valueOf(value));
        }
    }

    /** Plain values as they are, objects through the method's serializer (JSON when it has none). */
    private static String text(Object value, Serializer<Object> serializer) throws IOException {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return value == null ? null : value.toString();
        }
        if (serializer == null) {
            return new Gson().toJson(value);
        }
        return new String(readAll(serializer.serialize(value)), StandardCharsets.UTF_8);
    }

    private static String formText(Map<String, Object> form) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : form.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
