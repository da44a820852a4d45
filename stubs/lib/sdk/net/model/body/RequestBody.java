// Stand-in for the maker's HTTP client SDK: a body with its content type.
package lib.sdk.net.model.body;

import lib.sdk.net.model.MediaType;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface RequestBody extends Closeable {

    InputStream getContent() throws IOException;

    MediaType getContentType();
}
