/*
 * Wraps a request body so that writing it reports upload progress to a listener, while type and
 * length come from the wrapped body. Each writeTo call resets the state, writes the delegate
 * through a counting sink and then flushes, so the buffered bytes pass the counter before
 * returning.
 */
package app.net.progress;

import app.net.callback.ProgressListener;

import com.core.network.api.ApiState;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadProgressBody extends RequestBody {
  public final RequestBody delegate;
  public final ProgressListener listener;
  public ApiState state;
  public BufferedSink sink;

  public UploadProgressBody(RequestBody delegate, ProgressListener listener) {
    this.delegate = delegate;
    this.listener = listener;
  }

  private Sink wrapSink(Sink sink) {
    return new ForwardingSink(sink) {
      long bytesWritten = 0;
      long totalBytes = 0;

      @Override
      public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // A length of 0 is fetched again on each write; a length of -1 stays as it is, so
        // REQUEST_END is not reached for an unknown length.
        if (totalBytes == 0L) totalBytes = UploadProgressBody.this.contentLength();
        bytesWritten += byteCount;
        if (listener != null) {
          if (state == null) {
            state = ApiState.REQUEST_START;
            listener.onProgress(0, totalBytes, state);
          }
          // END is reported once, when the bytes written equal the length; for example, 500 of 500
          // bytes gives REQUEST_END, and 300 of 500 gives REQUEST_PROCESS.
          if (bytesWritten == totalBytes) {
            if (state == ApiState.REQUEST_END) return;
            state = ApiState.REQUEST_END;
          } else state = ApiState.REQUEST_PROCESS;

          listener.onProgress(bytesWritten, totalBytes, state);
        }
      }
    };
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() throws IOException {
    return delegate.contentLength();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // The wrapped sink is built anew for each call so bytes reach the sink passed in.
    state = null;
    this.sink = Okio.buffer(wrapSink(sink));
    delegate.writeTo(this.sink);
    this.sink.flush();
  }
}
