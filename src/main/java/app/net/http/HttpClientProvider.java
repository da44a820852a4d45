package app.net.http;

import androidx.annotation.NonNull;

import d.r;

public interface HttpClientProvider {

  /**
   * DefaultHttpClientProvider returns a new builder on every call.
   */
  @NonNull
  r.b_2 provideClientBuilder();
}
