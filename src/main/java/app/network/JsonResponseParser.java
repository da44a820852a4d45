/*
 * Reads a whole response stream into a string and parses it with fastjson into the parser's target
 * type; SupportArrayToBean also lets a JSON array fill bean fields by position.
 */
package app.network;

import foundation.io.Deserializer;
import foundation.io.StreamUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonResponseParser<T> extends Deserializer<T> {

    @Override
    public T deserialize(InputStream is) throws IOException {

        try {
            return JSON.parseObject(StreamUtils.readFully(new InputStreamReader(is)), getType(), Feature.SupportArrayToBean);
        } catch (JSONException e) {
            // Parse errors surface as IOException, like read failures.
            throw new IOException(e);
        }
    }
}
