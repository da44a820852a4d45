package app.net.http;

import java.lang.reflect.Type;

public interface JsonConverter {

  /**
   * @param jsonStr  source json string.
   * @param typeOfT  java type.
   * @param <T>      return type.
   */
  <T> T fromJson(String jsonStr, Type typeOfT);

  String toJson(Object entity);
}
