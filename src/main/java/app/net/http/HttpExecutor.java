/*
 * Handles a finished OkHttp response on a worker thread and reports its outcome to the callback,
 * with the originating request builder at hand.
 */
package app.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.net.callback.ResultCallback;
import app.net.request.RequestBuilder;

import okhttp3.Response;

public interface HttpExecutor {

  @WorkerThread
  <T> void execute(@NonNull Response response, @NonNull ResultCallback<T> callback, @NonNull RequestBuilder requestBuilder);

}
