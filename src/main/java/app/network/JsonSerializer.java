/*
 * Serializes any object to fastjson text and exposes its bytes, in the default charset, as an
 * in-memory stream.
 */
package app.network;

import foundation.io.Serializer;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class JsonSerializer extends Serializer<Object> {
    @Override
    public InputStream serialize(Object src) {
        String content = JSON.toJSONString(src);
        return new ByteArrayInputStream(content.getBytes());
    }
}
