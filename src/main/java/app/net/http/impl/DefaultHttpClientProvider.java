package app.net.http.impl;

import androidx.annotation.NonNull;

import app.net.NetworkManager;
import app.net.http.HttpClientProvider;
import app.net.progress.ClientConfig;

import d.r;

import java.io.File;

public class DefaultHttpClientProvider implements HttpClientProvider {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;
    public static final String CACHE_DIR_NAME = "HttpCache";

    public static d.d_2 createCache() {
        // This needs NetworkManager's context to be set before the first call.
        File cacheDir = new File(NetworkManager.getContext().getCacheDir(), CACHE_DIR_NAME);
        return new d.d_2(cacheDir, CACHE_SIZE_BYTES);
    }

  @NonNull
  @Override
  public r.b_2 provideClientBuilder() {
    // Each call creates a new ClientConfig and a new cache object on the same directory.
    final ClientConfig clientConfig = new ClientConfig();
    return new r.b_2().y(true)
        .F(clientConfig.getConnectTimeout(), clientConfig.getReadTimeout())
        .p(clientConfig.getConnectionPool())
        .e(createCache());
  }
}
