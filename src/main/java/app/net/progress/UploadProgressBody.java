package app.net.progress;

import app.net.callback.ProgressListener;

import com.core.network.api.ApiState;

import d.d0;
import d.g0;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a body to report bytes written. Example: total 100, writes of 60 then 40 give START(0),
 * PROCESS(60), END(100).
 */
public class UploadProgressBody extends g0 {
  public final g0 delegate;
  public final ProgressListener listener;
  public ApiState state;
  public BufferedSink sink;

  public UploadProgressBody(g0 delegate, ProgressListener listener) {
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
        // total is fetched on the first write and fetched again while it reads 0.
        if (totalBytes == 0L) totalBytes = UploadProgressBody.this.a();
        bytesWritten += byteCount;
        if (listener != null) {
          // The first write always sends a 0-byte START before its own progress.
          if (state == null) {
            state = ApiState.REQUEST_START;
            listener.onProgress(0, totalBytes, state);
          }
          if (bytesWritten == totalBytes) {
            // Once the count reaches total, END is sent once. Later writes send nothing.
            if (state == ApiState.REQUEST_END) return;
            state = ApiState.REQUEST_END;
          } else state = ApiState.REQUEST_PROCESS;

          listener.onProgress(bytesWritten, totalBytes, state);
        }
      }
    };
  }

  @Override
  public d0 b() {
    return delegate.b();
  }

  @Override
  public long a() throws IOException {
    return delegate.a();
  }

  @Override
  public void h(BufferedSink sink) throws IOException {
    // The wrapped sink is built once and reused on later calls.
    if (this.sink == null) this.sink = Okio.buffer(wrapSink(sink));
    delegate.h(this.sink);
    // The buffered sink holds bytes back. The flush pushes the last ones through the counter so
    // END can fire.
    this.sink.flush();
  }
}
