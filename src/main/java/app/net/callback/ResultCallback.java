/*
 * Outcome callback: an error with code and message, a cancel, or a success value.
 */
package app.net.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

  void onError(int code, String errorMsg);

  void onCancel();

  void onSuccess(T response);
}
