/*
 * Turns an IOException raised on a worker thread into a call on the given result callback.
 */
package app.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.net.callback.ResultCallback;

import java.io.IOException;

public interface ErrorHandler {

  @WorkerThread
  <T> void handleError(IOException e, @NonNull ResultCallback<T> callback);
}
