package app.login.passport;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import foundation.io.Deserializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a passport answer (JSON) into the response type of the called method.
 */
public class PassportConverter<T> extends Deserializer<T> {
    @Override
    public T deserialize(InputStream is) throws IOException {
        try {
            return new Gson().fromJson(new InputStreamReader(is, StandardCharsets.UTF_8), getType());
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
