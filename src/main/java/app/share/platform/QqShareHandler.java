/*
 * Shares to QQ or QZone through the Tencent SDK. It builds a Bundle from the OneKeyShareInfo and
 * sends it with a QqUiListener, which maps SDK results onto the PlatformShareCallback. The last
 * listener created is kept in a static field that getListener returns, and every share replaces
 * it. A QQ share picks its request form by which image fields are set. A remote image without a
 * target URL is downloaded on a worker thread and then shared from the UI thread by
 * QqImageShareTask.
 */
package app.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.share.api.ShareCallbacks.PlatformShareCallback;
import app.share.util.AppInfoUtil;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShareHandler implements ShareHandler {

    /**
     * Static so that QqImageShareTask can create its Tencent instance with the same id.
     */
    public static String appId = "YOUR_QQ_APP_ID";

    /**
     * Holds only the listener of the most recent share; each share method overwrites it.
     */
    public static IUiListener listener;

    /**
     * Forwards each SDK outcome to the callback, tagged with the platform the listener was built
     * for. With a null callback the outcomes are ignored, and onWarning does nothing.
     */
    public static class QqUiListener implements IUiListener {

        public SharePlatform platform;

        public PlatformShareCallback callback;

        public QqUiListener(SharePlatform platform, PlatformShareCallback callback) {
            this.platform = platform;
            this.callback = callback;
        }

        @Override
        public void onComplete(Object o) {
            if (callback != null) {
                callback.onComplete(platform);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (callback != null) {
                callback.onError(platform);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel(platform);
            }
        }

        @Override
        public void onWarning(int i) {

        }
    }

    public static IUiListener getListener() {
        return listener;
    }

    /**
     * Starts ImageDownloadTask on a new thread; the share itself happens later, posted back to the
     * UI thread.
     */
    private void fetchImageThenShare(final Context context, final SharePlatform platform,
                                     final OneKeyShareInfo shareInfo, final PlatformShareCallback callback) {
        new Thread(new ImageDownloadTask(this, context, shareInfo, platform, callback)).start();
    }

    private void shareToQq(Context context, SharePlatform platform, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        final Bundle params = new Bundle();
        final Tencent tencent = Tencent.createInstance(appId, context);
        // Branch order matters. With both imageUrl and url set, the remote image is sent as
        // req_type 1. Otherwise a local imagePath uses req_type 5, and otherwise a lone imageUrl
        // is downloaded first. For example, imageUrl plus imagePath with an empty url takes the
        // local-path branch. With no image at all, no req_type is put.
        if (!TextUtils.isEmpty(shareInfo.imageUrl) && !TextUtils.isEmpty(shareInfo.url)) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", shareInfo.imageUrl);
        } else if (!TextUtils.isEmpty(shareInfo.imagePath)) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareInfo.imagePath);
        } else if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
            // Downloads the image in the background and shares it as a local image.
            fetchImageThenShare(context, platform, shareInfo, callback);
            return;
        }
        params.putString("title", shareInfo.title);
        params.putString("summary", shareInfo.content);
        params.putString("targetUrl", shareInfo.url);
        // The app name key is added only when the name is non-empty.
        if (!TextUtils.isEmpty(AppInfoUtil.getAppName(context))) {
            params.putString("appName", AppInfoUtil.getAppName(context));
        }
        listener = new QqUiListener(platform, callback);
        tencent.shareToQQ((Activity) context, params, listener);
    }

    /**
     * QZone always uses req_type 1 and an imageUrl list with exactly one entry: the info's
     * imageUrl, or a fixed default image when that is empty.
     */
    private void shareToQzone(Context context, SharePlatform platform, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        final Bundle params = new Bundle();
        final Tencent tencent = Tencent.createInstance(appId, context);
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.title);
        params.putString("summary", shareInfo.content);
        params.putString("targetUrl", shareInfo.url);
        if (TextUtils.isEmpty(shareInfo.imageUrl)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add("http://img.example/static/img/1496662809085YwYFYPCTY3UOLOxh0yA.png");
            params.putStringArrayList("imageUrl", imageUrls);
        } else {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareInfo.imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        if (!TextUtils.isEmpty(AppInfoUtil.getAppName(context))) {
            params.putString("appName", AppInfoUtil.getAppName(context));
        }
        listener = new QqUiListener(platform, callback);
        tencent.shareToQzone((Activity) context, params, listener);
    }

    /**
     * Any platform other than QQ_PLATFORM and QZONE_PLATFORM is ignored, and the callback is not
     * called.
     */
    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        if (shareInfo.platform == SharePlatform.QQ_PLATFORM) {
            shareToQq(context, SharePlatform.QQ_PLATFORM, shareInfo, callback);
        } else if (shareInfo.platform == SharePlatform.QZONE_PLATFORM) {
            shareToQzone(context, SharePlatform.QZONE_PLATFORM, shareInfo, callback);
        }
    }
}
