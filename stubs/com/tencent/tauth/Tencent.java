// Stand-in for the Tencent QQ open SDK (not served): records each share request and, as on a phone without QQ, answers that QQ is not installed; with QQ installed it hands the request to QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_NOT_INSTALLED = -6;

    /** The last request sent, for whoever checks what was shared. */
    public static Bundle lastRequest;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "share_qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, "share_qzone", params, listener);
    }

    private void send(Activity activity, String action, Bundle params, IUiListener listener) {
        lastRequest = new Bundle(params);
        lastRequest.putString("action", action);
        lastRequest.putString("appId", appId);
        if (!isQqInstalled()) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(lastRequest));
    }

    private boolean isQqInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
