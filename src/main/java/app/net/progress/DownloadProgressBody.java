/*
 * Wraps a response body so that reading its source reports download progress to a listener, while
 * the content type and length come from the wrapped body. The buffered, counting source is built
 * on the first source() call and then reused, and the progress state lives on this body.
 */
package app.net.progress;

import app.net.callback.ProgressListener;

import com.core.network.api.ApiState;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressBody extends ResponseBody {
  public final ResponseBody delegate;
  public final ProgressListener listener;
  public BufferedSource source;
  public ApiState state;

  public DownloadProgressBody(ResponseBody delegate, ProgressListener listener) {
    this.delegate = delegate;
    this.listener = listener;
  }

  private Source wrapSource(Source source) {
    return new ForwardingSource(source) {
      long bytesRead = 0;
      long totalBytes = 0;

      @Override
      public long read(Buffer sink, long byteCount) throws IOException {
        long bytes = super.read(sink, byteCount);

        // A length of 0 is looked up again on each read, but an unknown length of -1 is kept.
        if (totalBytes == 0L) totalBytes = DownloadProgressBody.this.contentLength();
        bytesRead += bytes != -1 ? bytes : 0;

        if (listener != null) {
          // The listener gets one RESPONSE_START at 0, then RESPONSE_PROCESS per chunk, then a
          // single RESPONSE_END at end of stream, and later -1 reads report nothing. For example,
          // 1000 bytes in two reads give START 0, PROCESS 600, PROCESS 1000, END 1000.
          if (state == null) {
            state = ApiState.RESPONSE_START;
            listener.onProgress(0, totalBytes, state);
          }
          if (bytes == -1) {
            if (state == ApiState.RESPONSE_END) return bytes;
            state = ApiState.RESPONSE_END;
          } else state = ApiState.RESPONSE_PROCESS;

          listener.onProgress(bytesRead, totalBytes, state);
        }
        return bytes;
      }
    };
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() {
    return delegate.contentLength();
  }

  @Override
  public BufferedSource source() {
    if (source == null) source = Okio.buffer(wrapSource(delegate.source()));
    return source;
  }
}
