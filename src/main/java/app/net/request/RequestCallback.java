package app.net.request;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

/**
 * 默认请求回调接口
 */
public interface RequestCallback {
  /**
   * 请求开始
   */
  @MainThread
  void onStart();

  /**
   * 请求成功
   */
  @MainThread
  void onSuccess(Object response);

  /**
   * 请求错误
   */
  @MainThread
  void onError(String message, int code);

  /**
   * 请求取消
   */
  @MainThread
  void onCancel();

  /**
   * request 创建完成回调
   *
   * @param request 请求Builder
   */
  @AnyThread
  void onRequestCreated(RequestBuilder request);
}
