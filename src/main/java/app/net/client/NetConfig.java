/*
 * Holds the providers and handlers that NetworkManager reads for every request. The four providers
 * start as no-ops (no params, no headers, an empty host, logs dropped) and can be replaced through
 * chained setters. The error handler, executor, client provider and url transformer are fixed
 * defaults, created with each config.
 */
package app.net.client;

import app.net.http.ErrorHandler;
import app.net.http.HttpClientProvider;
import app.net.http.HttpExecutor;
import app.net.http.UrlTransformer;
import app.net.http.impl.DefaultErrorHandler;
import app.net.http.impl.DefaultHttpClientProvider;
import app.net.http.impl.DefaultHttpExecutor;
import app.net.http.impl.PassThroughUrlTransformer;

import java.util.Collections;
import java.util.Map;

/**
 * 网络配置: what the app adds to every request (query parameters, headers), the host of relative
 * urls, where request logs go, and the handlers NetworkManager uses.
 */
public class NetConfig {

  /** Query parameters added to every request. */
  public interface ParamProvider {
    Map<String, String> getParams();
  }

  /** Headers added to every request, before the request's own. */
  public interface HeaderProvider {
    Map<String, String> getHeaders();
  }

  /** Scheme and host that relative request paths are sent to. */
  public interface HostProvider {
    String getHost();
  }

  public interface LogProvider {
    void log(String tag, String message);
  }

  /**
   * These defaults let a bare NetConfig.create() work: NetworkManager starts with one, so its
   * getters answer even before NetClient.init.
   */
  private ParamProvider paramProvider = Collections::emptyMap;
  private HeaderProvider headerProvider = Collections::emptyMap;
  private HostProvider hostProvider = () -> "";
  private LogProvider logProvider = (tag, message) -> { };
  /**
   * Final with no setters, so a config always uses these default implementations.
   */
  private final ErrorHandler errorHandler = new DefaultErrorHandler();
  private final HttpExecutor httpExecutor = new DefaultHttpExecutor();
  private final HttpClientProvider clientProvider = new DefaultHttpClientProvider();
  private final UrlTransformer urlTransformer = new PassThroughUrlTransformer();

  /**
   * Each call returns a fresh config, ready for chaining, for example
   * NetConfig.create().setHostProvider(...).setHeaderProvider(...).
   */
  public static NetConfig create() {
    return new NetConfig();
  }

  /**
   * Returns this for chaining and stores the provider as given, replacing the empty default.
   */
  public NetConfig setParamProvider(ParamProvider paramProvider) {
    this.paramProvider = paramProvider;
    return this;
  }

  public NetConfig setHeaderProvider(HeaderProvider headerProvider) {
    this.headerProvider = headerProvider;
    return this;
  }

  public NetConfig setHostProvider(HostProvider hostProvider) {
    this.hostProvider = hostProvider;
    return this;
  }

  public NetConfig setLogProvider(LogProvider logProvider) {
    this.logProvider = logProvider;
    return this;
  }

  public ParamProvider getParamProvider() {
    return paramProvider;
  }

  public HeaderProvider getHeaderProvider() {
    return headerProvider;
  }

  public HostProvider getHostProvider() {
    return hostProvider;
  }

  public LogProvider getLogProvider() {
    return logProvider;
  }

  public ErrorHandler getErrorHandler() {
    return errorHandler;
  }

  public HttpExecutor getHttpExecutor() {
    return httpExecutor;
  }

  /**
   * NetworkManager.getClient builds its single OkHttpClient from this provider's builder, adding
   * BackendRedirect as an interceptor.
   */
  public HttpClientProvider getClientProvider() {
    return clientProvider;
  }

  public UrlTransformer getUrlTransformer() {
    return urlTransformer;
  }
}
