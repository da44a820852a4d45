// Stand-in for the maker's RPC SDK: the default response reader; String gets the raw body, others Gson.
package foundation.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import foundation.io.Deserializer;
import foundation.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ResponseDeserializer<T> extends Deserializer<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T deserialize(InputStream is) throws IOException {
        String text = StreamUtils.readFully(new InputStreamReader(is, StandardCharsets.UTF_8));
        if (getType() == String.class) {
            return (T) text;
        }
        try {
            return new Gson().fromJson(text, getType());
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
