/*
 * Maps a SharePlatform to a new ShareHandler and runs it. share rejects a null context or info,
 * then creates a fresh handler for each call. When the platform has no handler, it does nothing
 * and gives no report.
 */
package app.share.platform;

import android.content.Context;
import android.util.Log;

import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

public final class ShareHandlerFactory {

    public static final String TAG = "h";

    /**
     * Returns null for unmapped platforms. It also returns null for both Alipay platforms unless
     * the running app's package name equals one fixed value. The platform must be non-null,
     * because switching on a null enum throws NullPointerException.
     */
    public static ShareHandler createHandler(Context context, SharePlatform platform) {
        switch (platform) {
            case WXMOMENTS_PLATFORM:
            case WXCHAT_PLATFORM:
                return new WechatShareHandler();
            case QQ_PLATFORM:
            case QZONE_PLATFORM:
                return new QqShareHandler();
            case EMAIL_PLATFORM:
                return new EmailShareHandler();
            case SYSTEM_MESSAGE:
                return new SmsShareHandler();
            case ALIPAY_FRIEND_PLAFORM:
            case ALIPAY_CIRCLE_PLAFORM:
                if ("com.example.passenger".equals(context.getPackageName())) {
                    return new AlipayShareHandler("YOUR_ALIPAY_APP_ID");
                }
                return null;
            case DIDI_TRIBE:
                return new TribeShareHandler();
            case SAVE_PICTURE:
                return new SavePictureShareHandler();
            case COPY_LINK:
                return new CopyLinkShareHandler();
            default:
                return null;
        }
    }

    public static void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        if (context == null || shareInfo == null) {
            Log.e(TAG, "context or shareInfo maybe is null");
            return;
        }

        // A new handler per call means stateful handlers such as TribeShareHandler carry nothing
        // over between shares.
        ShareHandler handler = createHandler(context, shareInfo.platform);
        if (handler != null) {
            handler.share(context, shareInfo, callback);
        }
    }
}
