package app.net;

import android.content.Context;

import app.host.base.env.AppEnvironment;
import app.net.client.BackendRedirect;
import app.net.client.NetConfig;
import app.net.http.ErrorHandler;
import app.net.http.HttpExecutor;

import okhttp3.OkHttpClient;

/**
 * Holds what NetClient.init hands in: the context, the config and the one HTTP client built from it.
 */
public class NetworkManager {
  private static final NetworkManager INSTANCE = new NetworkManager();

  private Context context;
  private NetConfig config = NetConfig.create();
  private OkHttpClient client;

  public static NetworkManager getInstance() {
    return INSTANCE;
  }

  public static Context getContext() {
    return INSTANCE.context;
  }

  public static boolean isDebug() {
    return AppEnvironment.isDebug();
  }

  public synchronized void init(Context context, NetConfig config) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.config = config;
    this.client = null;
  }

  public NetConfig getConfig() {
    return config;
  }

  public ErrorHandler getErrorHandler() {
    return config.getErrorHandler();
  }

  public HttpExecutor getHttpExecutor() {
    return config.getHttpExecutor();
  }

  /** Built on first use by the config's client provider; every request goes through BackendRedirect. */
  public synchronized OkHttpClient getClient() {
    if (client == null) {
      client = config.getClientProvider().provideClientBuilder()
          .addInterceptor(BackendRedirect.INSTANCE)
          .build();
    }
    return client;
  }
}
