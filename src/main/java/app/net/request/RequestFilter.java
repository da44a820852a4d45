/*
 * Returns a yes-or-no verdict for a non-null request builder.
 */
package app.net.request;

import androidx.annotation.NonNull;

public interface RequestFilter {
  boolean filter(@NonNull RequestBuilder request);
}
