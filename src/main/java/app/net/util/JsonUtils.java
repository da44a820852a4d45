package app.net.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects, over Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
