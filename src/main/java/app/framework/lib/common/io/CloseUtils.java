package app.framework.lib.common.io;

import java.io.Closeable;

public class CloseUtils {

    /**
     * Closes without throwing; a null stream is skipped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }
}
