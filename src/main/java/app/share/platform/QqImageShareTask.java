/*
 * Runs on the UI thread after ImageDownloadTask has saved the image, and shares the local file
 * through the Tencent SDK. It uses req_type 5, the same value QqShareHandler uses for a local
 * imagePath. The request carries the summary, the target URL and, when known, the app name.
 */
package app.share.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.share.util.AppInfoUtil;

import com.tencent.tauth.Tencent;

public class QqImageShareTask implements Runnable {

    public final ImageDownloadTask outerTask;

    public final String path;

    public QqImageShareTask(ImageDownloadTask task, String path) {
        this.outerTask = task;
        this.path = path;
    }

    @Override
    public void run() {
        final Bundle params = new Bundle();
        final Tencent tencent = Tencent.createInstance(QqShareHandler.appId, outerTask.context);
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        params.putString("summary", outerTask.info.content);
        params.putString("targetUrl", outerTask.info.url);
        if (!TextUtils.isEmpty(AppInfoUtil.getAppName(outerTask.context))) {
            params.putString("appName", AppInfoUtil.getAppName(outerTask.context));
        }
        // Replaces the shared static listener before the call, so getListener returns the one
        // bound to this share's platform and callback.
        QqShareHandler.listener = new QqShareHandler.QqUiListener(outerTask.platform, outerTask.callback);
        tencent.shareToQQ((Activity) outerTask.context, params, QqShareHandler.getListener());
    }
}
