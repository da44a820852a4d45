/*
 * Reports any IOException as error code -1 with the exception's text, or a fixed fallback message
 * when the exception is null.
 */
package app.net.http.impl;

import androidx.annotation.NonNull;

import app.net.callback.ResultCallback;
import app.net.http.ErrorHandler;

import java.io.IOException;

public class DefaultErrorHandler implements ErrorHandler {

  @Override
  public <T> void handleError(IOException e, @NonNull ResultCallback<T> callback) {
    callback.onError(-1, e != null ? e.toString() : "未知异常");
  }
}
