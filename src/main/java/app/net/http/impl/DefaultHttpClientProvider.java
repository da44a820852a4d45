/*
 * Builds the default OkHttp client builder with retry on connection failure, plus connect and read
 * timeouts in milliseconds and a connection pool taken from a fresh ClientConfig, and a disk
 * cache.
 */
package app.net.http.impl;

import androidx.annotation.NonNull;

import app.net.NetworkManager;
import app.net.http.HttpClientProvider;
import app.net.progress.ClientConfig;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DefaultHttpClientProvider implements HttpClientProvider {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the HTTP disk cache.
     */
    public static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;
    public static final String CACHE_DIR_NAME = "HttpCache";

    /**
     * Needs NetworkManager's context to be set already, and each call makes a new Cache over the
     * same directory.
     */
    public static Cache createCache() {
        File cacheDir = new File(NetworkManager.getContext().getCacheDir(), CACHE_DIR_NAME);
        return new Cache(cacheDir, CACHE_SIZE_BYTES);
    }

  @NonNull
  @Override
  public OkHttpClient.Builder provideClientBuilder() {
    final ClientConfig clientConfig = new ClientConfig();
    return new OkHttpClient.Builder().retryOnConnectionFailure(true)
        .connectTimeout(clientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS)
        .readTimeout(clientConfig.getReadTimeout(), TimeUnit.MILLISECONDS)
        .connectionPool(clientConfig.getConnectionPool())
        .cache(createCache());
  }
}
