/*
 * A 200 response has its body read as a string and converted to the entity type declared by the
 * request's result listener, while any other status becomes an error carrying that status code.
 * The type comes from the listener's ResultListener type argument by reflection, with
 * RequestTypeInfo as the fallback when that yields null.
 */
package app.net.http.impl;

import android.util.Log;

import androidx.annotation.NonNull;

import app.net.NetworkManager;
import app.net.callback.ResultCallback;
import app.net.callback.ResultListener;
import app.net.http.HttpExecutor;
import app.net.request.RequestBuilder;
import app.net.request.RequestTypeInfo;
import app.net.util.JsonUtils;
import app.net.util.TypeUtils;

import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 默认http 返回处理器
 */
public class DefaultHttpExecutor implements HttpExecutor {
  @Override
  public <T> void execute(@NonNull Response response,
                          @NonNull ResultCallback<T> callback,
                          @NonNull RequestBuilder requestBuilder) {
    // Only exactly 200 counts as success; for example, a 204 or a 304 goes to onError with its own
    // code.
    if (200 == response.code()) {
      try {
        parseBody(response, callback, requestBuilder);
      } catch (IOException e) {
        // A failed body read is handed to the configured ErrorHandler instead of being thrown.
        NetworkManager.getInstance().getErrorHandler().handleError(e, callback);
      }
    } else callback.onError(response.code(), "HTTP status code != 200");
  }

  @SuppressWarnings("unchecked")
  private <T> void parseBody(@NonNull Response response,
                             @NonNull ResultCallback<T> callback,
                             @NonNull RequestBuilder requestBuilder) throws IOException {
    // Reading the body as a string consumes it, so it can be read only once.
    final String result = response.body().string();

    // 通过反射默认解析返回的JSON
    Object entity = result;

    final ResultListener<T> resultListener = requestBuilder.getCallback();
    if (resultListener != null) {
      Class<?> clazz = resultListener.getClass();
      Type type = TypeUtils.getTypeArgument(clazz, ResultListener.class);

      if (type == null && resultListener instanceof RequestTypeInfo) {
        // 如果类型反射为null 判断如果有手动声明的请求类型 则根据声明的类型获取 否则返回 null
        RequestTypeInfo requestType = (RequestTypeInfo) resultListener;
        type =
            requestType != null ? TypeUtils.getTypeArgument(requestType.getEntityClass(), requestType.getRawClass()) : null;
      }
      // Type resolution: an unresolved type or Void gives null, String passes the raw text
      // through, and any other type is parsed as JSON.
      if (type == null) {
        if (NetworkManager.isDebug()) {
          Log.e("API_LOG", clazz.getName() + "类型参数未声明");
        }
        entity = null;
      } else if (type != Void.class) {
        if (type != String.class) {  //如果返回类型声明不是字符串
          entity = JsonUtils.fromJson(result, type);
        }
      } else entity = null;
    } else entity = null;

    callback.onSuccess((T) entity);
  }
}
