package app.net.callback;

import androidx.annotation.WorkerThread;

import com.core.network.api.ApiState;

/**
 * progress is a running byte count. total is taken from the wrapped body.
 */
public interface ProgressListener {

  /**
   * @param progress  进度
   * @param total     总进度
   * @param apiState  API进度状态
   */
  @WorkerThread
  void onProgress(long progress, long total, ApiState apiState);
}
