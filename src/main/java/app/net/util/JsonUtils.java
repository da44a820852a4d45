/*
 * Converts objects to and from JSON with one shared Gson instance, which Gson allows across
 * threads.
 */
package app.net.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson.
 */
public final class JsonUtils {
  private static final Gson GSON = new Gson();

  private JsonUtils() {
  }

  public static <T> T fromJson(String json, Type type) {
    return GSON.fromJson(json, type);
  }

  public static String toJson(Object entity) {
    return GSON.toJson(entity);
  }
}
