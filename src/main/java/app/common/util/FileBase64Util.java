/*
 * Reads a whole file into memory and returns its contents as a Base64 string. A null or empty
 * path, or any exception while opening or reading, gives null, and the stream is closed in every
 * case.
 */
package app.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public class FileBase64Util {

    public static String readFileAsBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            // Sizes the buffer from available() and fills it with one read call. Base64.DEFAULT
            // inserts line breaks into the output.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            result = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
