// Stand-in for the Alipay share SDK (not served): reports whether Alipay is installed and of a version that shares to sessions, records each share and hands it to Alipay.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.share.api.ShareCallbacks.PlatformShareCallback;

public class ShareAlipay {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    /** The first Alipay version that takes shares to a session. */
    public static final int SESSION_VERSION = 84;

    private static final ShareAlipay INSTANCE = new ShareAlipay();

    private Context context;
    private String appId;
    private PlatformShareCallback listener;
    /** The last message sent, for whoever checks what was shared. */
    public static Bundle lastMessage;

    public static ShareAlipay getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public void setListener(PlatformShareCallback listener) {
        this.listener = listener;
    }

    private static PackageInfo alipay() {
        try {
            return INSTANCE.context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isAlipayInstalled() {
        return alipay() != null;
    }

    public static boolean isSupportSession() {
        PackageInfo info = alipay();
        return info != null && info.versionCode >= SESSION_VERSION;
    }

    public static void shareToAlipay(Bundle message, boolean timeline) {
        lastMessage = new Bundle(message);
        lastMessage.putBoolean("timeline", timeline);
        lastMessage.putString("appId", INSTANCE.appId);
        INSTANCE.context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(ALIPAY_PACKAGE)
                .putExtras(lastMessage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
