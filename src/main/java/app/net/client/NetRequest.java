/*
 * Builds one OkHttp request from the values gathered by the chained setters, sends it, and
 * delivers the outcome on the main thread. execute merges the config's host, query parameters and
 * headers with this request's own, picks a cache mode and, when needed, a per-call client, then
 * enqueues the call. A response goes to the manager's HttpExecutor and a failure to its error
 * handler, both with one MainThreadResult. That result posts each outcome to the listener and the
 * RequestCallback unless detach has set the shared flag.
 */
package app.net.client;

import android.os.Handler;
import android.os.Looper;

import app.net.NetworkManager;
import app.net.ViewDestroyHandler;
import app.net.cache.CachePolicy;
import app.net.callback.LifecycleResultListener;
import app.net.callback.ProgressListener;
import app.net.callback.ResultCallback;
import app.net.callback.ResultListener;
import app.net.progress.DownloadProgressBody;
import app.net.progress.UploadProgressBody;
import app.net.request.RequestBuilder;
import app.net.request.RequestCall;
import app.net.request.RequestCallback;
import app.net.util.JsonUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request of NetClient. Sent on OkHttp's threads; the body goes through the config's
 * HttpExecutor and every callback comes on the main thread. A listener that is also a
 * ProgressListener hears the bytes sent and received; a LifecycleResultListener hears start and finish.
 */
public class NetRequest implements RequestBuilder {
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private final String method;
  private final String url;
  private final ResultListener<?> listener;
  /**
   * Headers, params and queries keep insertion order, and putting a key again replaces its earlier
   * value.
   */
  private final Map<String, String> headers = new LinkedHashMap<>();
  private final Map<String, Object> params = new LinkedHashMap<>();
  private final Map<String, String> queries = new LinkedHashMap<>();
  /**
   * Zero, the default, or less keeps the shared client's timeouts; a positive value sets connect,
   * read and write alike.
   */
  private long timeoutSeconds;
  private RequestCallback requestCallback;
  private CachePolicy cachePolicy = CachePolicy.DEFAULT;
  /**
   * Volatile so that a detach made on another thread is seen by the tasks posted to the main
   * thread.
   */
  private volatile boolean detached;
  private RequestCall requestCall;
  private final Handler main = new Handler(Looper.getMainLooper());

  NetRequest(String method, String url, ResultListener<?> listener) {
    this.method = method;
    this.url = url;
    this.listener = listener;
  }

  @Override
  public RequestBuilder addHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }

  @Override
  public RequestBuilder addParam(String key, Object value) {
    params.put(key, value);
    return this;
  }

  @Override
  public RequestBuilder addQuery(String key, String value) {
    queries.put(key, value);
    return this;
  }

  @Override
  public RequestBuilder setTimeout(long timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
    return this;
  }

  @Override
  public RequestBuilder setCallback(RequestCallback callback) {
    this.requestCallback = callback;
    return this;
  }

  @Override
  public RequestBuilder setCachePolicy(CachePolicy policy) {
    this.cachePolicy = policy;
    return this;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> ResultListener<T> getCallback() {
    return (ResultListener<T>) listener;
  }

  /** The view of a fragment in this request's mapping is gone: stop, and call nothing back. */
  public void detach() {
    detached = true;
    // Null until execute has run; a detach before that only raises the flag, which still silences
    // every later callback.
    if (requestCall != null) {
      requestCall.cancel();
    }
  }

  @Override
  public RequestCall executeWithCache(boolean hasCache) {
    // true keeps default cache handling, false maps to NO_CACHE, which execute turns into a forced
    // network fetch.
    return setCachePolicy(hasCache ? CachePolicy.DEFAULT : CachePolicy.NO_CACHE).execute();
  }

  @Override
  public void enqueue(Object... mapping) {
    // Same as execute, except that the caller does not get the RequestCall back.
    execute(mapping);
  }

  @Deprecated
  @Override
  public RequestCall executeLegacy() {
    return execute();
  }

  /**
   * @param mapping the fragments (or other owners) the request lives with
   */
  @Override
  public RequestCall execute(Object... mapping) {
    NetworkManager manager = NetworkManager.getInstance();
    NetConfig config = manager.getConfig();
    // Upload and download progress are wired only when the listener itself implements
    // ProgressListener.
    final ProgressListener progress = listener instanceof ProgressListener ? (ProgressListener) listener : null;

    // A relative path goes to the configured host.
    String target = HttpUrl.parse(url) != null ? url : config.getHostProvider().getHost() + url;
    // HttpUrl.parse gives null for a path with no scheme, so "/user/info" becomes host +
    // "/user/info"; HttpUrl.get throws if the transformed result is still not an http or https
    // URL.
    HttpUrl.Builder urlBuilder = HttpUrl.get(config.getUrlTransformer().transform(target)).newBuilder();
    for (Map.Entry<String, String> e : config.getParamProvider().getParams().entrySet()) {
      urlBuilder.setQueryParameter(e.getKey(), e.getValue());
    }
    // Request queries come after the config's and setQueryParameter replaces, so a request query
    // with the same name wins.
    for (Map.Entry<String, String> e : queries.entrySet()) {
      urlBuilder.setQueryParameter(e.getKey(), e.getValue());
    }
    Request.Builder builder = new Request.Builder();
    if ("GET".equals(method)) {
      // For GET, params become query parameters after the queries, so a param wins on a shared
      // name; null values are left out.
      for (Map.Entry<String, Object> e : params.entrySet()) {
        if (e.getValue() != null) {
          urlBuilder.setQueryParameter(e.getKey(), text(e.getValue()));
        }
      }
      builder.get();
    } else {
      // Any other method sends all params as one JSON object, "{}" when none were added.
      RequestBody body = RequestBody.create(JSON, JsonUtils.toJson(params));
      builder.method(method, progress != null ? new UploadProgressBody(body, progress) : body);
    }
    builder.url(urlBuilder.build());
    for (Map.Entry<String, String> e : config.getHeaderProvider().getHeaders().entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    // header() replaces, so a request header overrides a config header of the same name.
    for (Map.Entry<String, String> e : headers.entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    // FORCE_CACHE makes OkHttp answer 504 when nothing is cached; DEFAULT leaves OkHttp's usual
    // cache handling.
    if (cachePolicy == CachePolicy.NO_CACHE) {
      builder.cacheControl(CacheControl.FORCE_NETWORK);
    } else if (cachePolicy == CachePolicy.CACHE_ONLY) {
      builder.cacheControl(CacheControl.FORCE_CACHE);
    }

    OkHttpClient client = manager.getClient();
    // A per-call client is built only when needed; newBuilder shares the base client's pool and
    // dispatcher, and setTimeout(30) gives 30 s for connect, read and write.
    if (timeoutSeconds > 0 || progress != null) {
      OkHttpClient.Builder clientBuilder = client.newBuilder();
      if (timeoutSeconds > 0) {
        clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
      }
      if (progress != null) {
        // As a network interceptor, it counts bytes as they arrive from the network, so a response
        // served from cache reports no download progress.
        clientBuilder.addNetworkInterceptor(chain -> {
          Response response = chain.proceed(chain.request());
          return response.newBuilder().body(new DownloadProgressBody(response.body(), progress)).build();
        });
      }
      client = clientBuilder.build();
    }
    final Request request = builder.build();
    Call call = client.newCall(request);
    // Set before bind, so a detach from that point on can cancel the call.
    requestCall = new RequestCall(call);
    ViewDestroyHandler.getInstance().bind(this, mapping);
    if (requestCallback != null) {
      requestCallback.onRequestCreated(this);
    }
    final NetConfig.LogProvider log = config.getLogProvider();
    log.log("NetClient", request.method() + " " + request.url());
    // Posted before the call is enqueued, and the main looper runs posts in order, so onStart
    // comes before any outcome; a detach in between drops it.
    main.post(() -> {
      if (detached) {
        return;
      }
      if (listener instanceof LifecycleResultListener) {
        ((LifecycleResultListener<?>) listener).onStart();
      }
      if (requestCallback != null) {
        requestCallback.onStart();
      }
    });

    final ResultCallback<Object> result = new MainThreadResult();
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        log.log("NetClient", request.url() + " failed: " + e);
        // Cancelling makes OkHttp fail the call with an IOException; this turns that into a cancel
        // instead of an error.
        if (requestCall.isCanceled()) {
          result.onCancel();
        } else {
          manager.getErrorHandler().handleError(e, result);
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        log.log("NetClient", request.url() + " -> " + response.code());
        try {
          // The finally closes the response once the executor returns or throws, which frees its
          // connection.
          manager.getHttpExecutor().execute(response, result, NetRequest.this);
        } finally {
          response.close();
        }
      }
    });
    return requestCall;
  }

  private static String text(Object value) {
    // Strings, numbers and booleans go in as plain text; anything else goes in as JSON, e.g. a
    // list of 1 and 2 becomes "[1,2]".
    return value instanceof String || value instanceof Number || value instanceof Boolean
        ? String.valueOf(value) : JsonUtils.toJson(value);
  }

  /** Hands each outcome to the listener and the request callback on the main thread, unless detached. */
  private final class MainThreadResult implements ResultCallback<Object> {
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(final Object response) {
      main.post(() -> {
        // A detached request hears nothing, not even onFinish.
        if (detached) {
          return;
        }
        // A call cancelled after its result arrived is reported as a cancel, not a success.
        if (requestCall.isCanceled()) {
          cancelled();
          return;
        }
        if (listener != null) {
          ((ResultListener<Object>) listener).onSuccess(response);
        }
        if (requestCallback != null) {
          requestCallback.onSuccess(response);
        }
        finished();
      });
    }

    @Override
    public void onError(final int code, final String errorMsg) {
      main.post(() -> {
        if (detached) {
          return;
        }
        if (requestCall.isCanceled()) {
          cancelled();
          return;
        }
        if (listener != null) {
          // The listener takes the message first and the code second, the reverse of this method's
          // parameters.
          listener.onError(errorMsg, code);
        }
        if (requestCallback != null) {
          requestCallback.onError(errorMsg, code);
        }
        finished();
      });
    }

    @Override
    public void onCancel() {
      main.post(() -> {
        if (!detached) {
          cancelled();
        }
      });
    }

    private void cancelled() {
      if (listener != null) {
        listener.onCancel();
      }
      if (requestCallback != null) {
        requestCallback.onCancel();
      }
      // Success, error and cancel each end here, so a lifecycle listener gets onFinish once for
      // each outcome it is given.
      finished();
    }

    private void finished() {
      if (listener instanceof LifecycleResultListener) {
        ((LifecycleResultListener<?>) listener).onFinish();
      }
    }
  }
}
