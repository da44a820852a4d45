/*
 * Downloads a picture from a URL on a new thread, saves it in the shared DCIM/Camera folder and
 * asks the media scanner to add it. An empty URL is ignored. An unsuccessful response or a missing
 * body ends quietly, and any exception ends after its stack trace is printed.
 */
package app.share.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.net.client.BackendRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageSaveUtil {

    /**
     * Downloads the picture on a worker thread into DCIM/Camera and has the media scanner add it.
     */
    public static void saveImage(final Context context, final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        new Thread(() -> {
            // A new client is built for each save, with BackendRedirect as an application
            // interceptor.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendRedirect.INSTANCE).build();
            try (Response response = client.newCall(new Request.Builder().url(imageUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                dir.mkdirs();
                // The file is named after the current millisecond, as IMG_<millis>.jpg.
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    // bytes() holds the whole picture in memory before it is written.
                    out.write(response.body().bytes());
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
