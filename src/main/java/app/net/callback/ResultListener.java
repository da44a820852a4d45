/*
 * Main-thread listener for a request's outcome; onError takes the message before the code.
 */
package app.net.callback;

import androidx.annotation.MainThread;

/**
 * 默认结果回调
 * 默认在主线程回调
 */
public interface ResultListener<EntityType> {

  @MainThread
  void onSuccess(EntityType entity);

  @MainThread
  void onError(String error, int code);

  @MainThread
  void onCancel();
}
