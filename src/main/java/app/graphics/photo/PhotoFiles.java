package app.graphics.photo;

import android.os.Environment;

import java.io.File;

/**
 * Names and places the files that the camera writes photos into.
 */
public class PhotoFiles {

    public static String newFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static String getFilePath(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
