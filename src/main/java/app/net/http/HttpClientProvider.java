/*
 * Supplies an OkHttp client builder, which must not be null.
 */
package app.net.http;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public interface HttpClientProvider {

  @NonNull
  OkHttpClient.Builder provideClientBuilder();
}
