// Stand-in for the maker's HTTP client SDK: the bytes of a response.
package lib.sdk.net.model.body;

import lib.sdk.net.model.MediaType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ResponseBody extends RequestBodyAdapter {

    private final byte[] bytes;
    private final MediaType contentType;

    public ResponseBody(byte[] bytes, MediaType contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public MediaType getContentType() {
        return contentType;
    }
}
