/*
 * Rewrites a request URL and may be called from any thread.
 */
package app.net.http;

import androidx.annotation.AnyThread;

public interface UrlTransformer {

  @AnyThread
  String transform(String url);
}
