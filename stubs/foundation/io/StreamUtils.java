// Stand-in for the maker's IO library: stream helpers.
package foundation.io;

import java.io.IOException;
import java.io.Reader;

public final class StreamUtils {

    private StreamUtils() {
    }

    /** Reads the reader to its end and closes it. */
    public static String readFully(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        try {
            for (int n; (n = reader.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
