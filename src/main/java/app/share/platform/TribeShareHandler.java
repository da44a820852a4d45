package app.share.platform;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.iron.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class TribeShareHandler implements ShareHandler {

    /**
     * Set by share before any image path runs; saveToGallery reads it, including when
     * ResultHandler calls it later.
     */
    public Context context;

    /**
     * Created for each remote image share; ImageFetcher sends its result through it.
     */
    public ResultHandler handler;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * running share, and saveToGallery runs there.
     */
    public class ResultHandler extends Handler {

        public PlatformShareCallback callback;

        public ResultHandler(PlatformShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // MSG_IMAGE_LOADED can carry a null bitmap when decoding fails, and saveToGallery
            // ignores a null bitmap.
            if (msg.what == MSG_IMAGE_LOADED) {
                Bitmap bitmap = (Bitmap) msg.obj;
                saveToGallery(bitmap);
            } else if (msg.what == MSG_LOAD_FAILED) {
                if (callback != null) {
                    callback.onError(SharePlatform.DIDI_TRIBE);
                }
            }
        }
    }

    public class ImageFetcher implements Runnable {

        public String url;

        public ImageFetcher(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // Sent from finally, so the handler receives a message on every path; Message.obtain
            // starts with what 0, which equals MSG_IMAGE_LOADED.
            Message msg = Message.obtain();
            try {
                URL imageUrl = new URL(url);
                URLConnection conn = imageUrl.openConnection();
                // Connect and read each time out after TIMEOUT_MILLIS (1000 ms); a timeout is an
                // IOException and becomes MSG_LOAD_FAILED.
                conn.setConnectTimeout(TIMEOUT_MILLIS);
                conn.setReadTimeout(TIMEOUT_MILLIS);
                InputStream is = conn.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    msg.obj = bitmap;
                    msg.what = MSG_IMAGE_LOADED;
                } finally {
                    is.close();
                }
            } catch (IOException e) {
                msg.what = MSG_LOAD_FAILED;
            } finally {
                handler.sendMessage(msg);
            }
        }
    }

    public static final int MSG_IMAGE_LOADED = 0;

    public static final int MSG_LOAD_FAILED = 1;

    public static final int PNG_QUALITY = 100;

    public static final int TIMEOUT_MILLIS = 1000;

    /**
     * getPackageInfo throws NameNotFoundException when the fixed package is absent, and the catch
     * turns that into false.
     */
    private boolean isTribeInstalled(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.example.tribe", 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        if (!isTribeInstalled(context)) {
            ToastHelper.showShortInfo(context, R.string.tip_didi_tribe_not_install);
            return;
        }
        this.context = context;
        // Priority is url first, then an image (imageUrl, then imagePath, then imageData), then
        // content. For example, an info with both url and imageUrl shares only the link.
        if (!TextUtils.isEmpty(shareInfo.url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Uri.encode escapes the url and title so each stays a single query value.
            final String uri = "rainbow://im/share_link?url=" + Uri.encode(shareInfo.url) + "&title=" + Uri.encode(shareInfo.title);
            intent.setData(Uri.parse("" + uri));
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(shareInfo.imageUrl) || !TextUtils.isEmpty(shareInfo.imagePath) || shareInfo.imageData != null) {
            if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
                // The image is downloaded on a worker thread; the result comes back through the handler.
                handler = new ResultHandler(callback);
                new Thread(new ImageFetcher(shareInfo.imageUrl)).start();

            } else if (!TextUtils.isEmpty(shareInfo.imagePath)) {
                // A local file is decoded and saved on the calling thread; any failure, including
                // a missing file, is only printed.
                try {
                    FileInputStream fis = new FileInputStream(shareInfo.imagePath);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    saveToGallery(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (shareInfo.imageData != null) {
                    saveToGallery(shareInfo.imageData);
                }
            }
        } else if (!TextUtils.isEmpty(shareInfo.content)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            final String uri = "rainbow://im/share_text?text=" + Uri.encode(shareInfo.content);
            intent.setData(Uri.parse("" + uri));
            context.startActivity(intent);
        }

    }

    /**
     * Inserts a MediaStore image row, writes the bitmap into it as a PNG and updates its size,
     * then opens the share_image intent with the row's URI. Any exception is printed and the
     * intent is not launched.
     */
    private void saveToGallery(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            long timeStamp = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds; for
            // example, 5432 ms is stored as 5.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeStamp / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeStamp / 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeStamp);
                // Keep the entry hidden until the image data has been written.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            }
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            String uriString = uri.toString();
            int bytes = 0;
            if (!(uri == null || bitmap == null)) {
                OutputStream os = contentResolver.openOutputStream(uri);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality of 100. The bytes are buffered
                // first so their count is known for SIZE.
                bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, buffer);
                buffer.writeTo(os);
                bytes = buffer.size();
                os.close();
            }
            // Cleared so the update changes only IS_PENDING (Q and later) and SIZE, not the
            // columns set at insert.
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            }
            // SIZE takes the number of compressed bytes written to the entry.
            values.put(MediaStore.Images.ImageColumns.SIZE, bytes);
            // The update runs after the stream is closed, so on Q and later the entry leaves its
            // pending state only once its data is written.
            contentResolver.update(uri, values, null, null);
            Intent intent = new Intent("android.intent.action.VIEW");
            String URI = "rainbow://im/share_image?image=" + uriString;
            intent.setData(Uri.parse("" + URI));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
