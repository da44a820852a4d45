/*
 * Fluent request builder: the setters return the builder for chaining, and the request runs
 * through execute, executeWithCache or enqueue.
 */
package app.net.request;

import app.net.cache.CachePolicy;
import app.net.callback.ResultListener;

/**
 * 请求Builder
 */
public interface RequestBuilder {

  RequestBuilder addHeader(String key, String value);

  RequestBuilder addParam(String key, Object value);

  RequestBuilder addQuery(String key, String value);

  RequestBuilder setTimeout(long timeoutSeconds);

  /**
   * setCallback takes a RequestCallback, while getCallback returns a ResultListener, which
   * DefaultHttpExecutor inspects to pick the entity type.
   */
  RequestBuilder setCallback(RequestCallback callback);

  RequestBuilder setCachePolicy(CachePolicy policy);

  RequestCall execute(Object... mapping);

  RequestCall executeWithCache(boolean hasCache);

  void enqueue(Object... mapping);

  @Deprecated
  RequestCall executeLegacy();

  String getUrl();

  <T> ResultListener<T> getCallback();
}
