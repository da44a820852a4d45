/*
 * Result listener that also gets start and finish notices on the main thread.
 */
package app.net.callback;

import androidx.annotation.MainThread;

/**
 * 带开始与结束通知的结果回调
 */
public interface LifecycleResultListener<EntityType> extends ResultListener<EntityType> {

  @MainThread
  void onStart();

  @MainThread
  void onFinish();
}
