// Stand-in for the maker's IO library: turns an object into the bytes of a request body.
package foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class Serializer<T> {

    public abstract InputStream serialize(T src) throws IOException;
}
