/*
 * Reads a file or a stream fully into a byte array. The stream is closed whether the read succeeds
 * or throws.
 */
package com.didi.thanos.weex.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readStreamAsBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream. With this non-empty buffer,
            // read never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read throws, and the exception still reaches the
            // caller.
            in.close();
        }
    }

    public static byte[] readAsBytes(File file) throws IOException {
        // A missing file throws FileNotFoundException before any reading starts.
        return readStreamAsBytes(new FileInputStream(file));
    }
}
