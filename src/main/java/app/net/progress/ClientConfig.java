package app.net.progress;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * Client settings for DefaultHttpClientProvider; timeouts in milliseconds.
 */
public class ClientConfig {
  public static final long CONNECT_TIMEOUT_MS = 15_000;
  public static final long READ_TIMEOUT_MS = 15_000;

  private static final ConnectionPool POOL = new ConnectionPool(5, 5, TimeUnit.MINUTES);

  public long getConnectTimeout() {
    return CONNECT_TIMEOUT_MS;
  }

  public long getReadTimeout() {
    return READ_TIMEOUT_MS;
  }

  /** One pool for every client the provider builds. */
  public ConnectionPool getConnectionPool() {
    return POOL;
  }
}
