/*
 * Wraps an OkHttp Call with its own cancel flag, so a request can be marked canceled even when it
 * has no call.
 */
package app.net.request;

import okhttp3.Call;

/** 请求执行器封装 现提供取消方法 */
public class RequestCall {
  public Call call;
  public boolean canceled;

  public RequestCall(Call call) {
    this.call = call;
  }

  /** 取消请求 */
  public void cancel() {
    if (call != null) {
      call.cancel();
    }
    canceled = true;
  }

  public Call getCall() {
    return call;
  }

  public boolean isCanceled() {
    // The request counts as canceled if either the local flag or the call says so.
    return canceled || (call != null && call.isCanceled());
  }

  public boolean isExecuted() {
    return call != null && call.isExecuted();
  }
}
