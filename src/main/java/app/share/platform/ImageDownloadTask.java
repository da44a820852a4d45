/*
 * Runs on a worker thread started by QqShareHandler and copies the image at info.imageUrl to a
 * file in the external cache, in chunks of up to 1024 bytes. Both streams are closed before the
 * outcome is decided. The result is posted back to the UI thread: onError for the platform on
 * failure, or a QqImageShareTask carrying the file path on success. That task then reads the
 * context, info, platform and callback held here.
 */
package app.share.platform;

import android.content.Context;
import android.util.Log;

import app.framework.lib.common.io.CloseUtils;
import app.sdk.thread.UiThreadHandler;
import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads info.imageUrl to the external cache and then posts QqImageShareTask to the UI thread,
 * or the callback's onError when the download fails. Every download writes the same temp.jpeg.
 */
public class ImageDownloadTask implements Runnable {

    public final QqShareHandler outer;

    public final Context context;

    public final SharePlatform platform;

    public final PlatformShareCallback callback;

    public final OneKeyShareInfo info;

    public ImageDownloadTask(QqShareHandler outer, Context context, OneKeyShareInfo info,
                             SharePlatform platform, PlatformShareCallback callback) {
        this.outer = outer;
        this.context = context;
        this.info = info;
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String imagePath = context.getExternalCacheDir() + "/" + "temp.jpeg";
        OutputStream outputStream = null;
        InputStream inputStream = null;
        // Set only after the copy loop finishes, so any exception caught below leaves it false.
        boolean downloaded = false;
        try {
            URL url = new URL(info.imageUrl);
            inputStream = url.openStream();
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            outputStream = new FileOutputStream(new File(imagePath));
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which stops the loop; each pass writes only the
            // bytes actually read.
            while ((length = dataInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            downloaded = true;
        } catch (MalformedURLException e) {
            Log.e("SYNC getUpdate", "malformed url error", e);
        } catch (IOException e) {
            Log.e("SYNC getUpdate", "io error", e);
        } catch (SecurityException e) {
            Log.e("SYNC getUpdate", "security error", e);
        } finally {
            // Both streams are closed on every path, before any result is posted.
            CloseUtils.closeQuietly(outputStream);
            CloseUtils.closeQuietly(inputStream);
        }
        // A failed download reports an error instead of sharing whatever the path holds.
        if (!downloaded) {
            if (callback != null) {
                // Posted to the UI thread so the error callback runs on the same thread as the
                // success path.
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(platform);
                    }
                });
            }
            return;
        }
        // QqImageShareTask reads context, info, platform and callback from this task, which is why
        // it is given a reference to it.
        UiThreadHandler.post(new QqImageShareTask(this, imagePath));
    }
}
