/*
 * Base64 and UTF-8 helpers: decode returns null instead of throwing when Android's decoder rejects
 * the input, and bytesToString reads bytes as UTF-8.
 */
package app.common.codec.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CodecUtils {
    private CodecUtils() {
    }

    /** Base64 text to bytes; null when it is not Base64. */
    public static byte[] decode(byte[] base64) {
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
