// Stand-in for OpenCV's Android utils: copies a raw resource to a file and answers its path.
package org.opencv.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    public static String exportResource(Context context, int resourceId) {
        File file = new File(context.getDir("opencv", Context.MODE_PRIVATE),
                context.getResources().getResourceEntryName(resourceId));
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Failures throw a plain RuntimeException here, unlike OpenCV, which throws
            // CvException.
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }
}
