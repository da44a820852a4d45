package app.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.net.callback.ResultCallback;
import app.net.request.RequestBuilder;

import d.i0;

public interface HttpExecutor {

  @WorkerThread
  <T> void execute(@NonNull i0 response, @NonNull ResultCallback<T> callback, @NonNull RequestBuilder requestBuilder);

}
