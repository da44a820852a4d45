/*
 * Shares a OneKeyShareInfo through the ShareAlipay SDK, after checking that the app is installed
 * and that it supports session sharing. A failed check reports onError for the info's platform and
 * shows a toast. When both checks pass, the callback becomes the SDK listener and the message from
 * AlipayMessageBuilder is sent. The boolean selects friend (false) or circle (true).
 */
package app.share.platform;

import android.content.Context;
import android.util.Log;

import app.share.api.ShareCallbacks.PlatformShareCallback;
import app.share.util.AlipayMessageBuilder;

import com.didi.iron.R;
import cn.sharesdk.onekeyshare.ShareAlipay;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;

public class AlipayShareHandler implements ShareHandler {
    public static final String TAG = "a";

    public String appId;

    public AlipayShareHandler(String appId) {
        this.appId = appId;
    }

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        if (context == null || shareInfo == null) {
            Log.e(TAG, "context or shareInfo maybe is null");
            return;
        }

        // Sets up the shared SDK instance with this context and app id before any check or share
        // call.
        ShareAlipay.getInstance().init(context, appId);
        if (!ShareAlipay.isAlipayInstalled()) {
            if (callback != null) {
                callback.onError(shareInfo.platform);
            }
            ToastHelper.showShortInfo(context, R.string.tip_alipay_not_install);
        } else {
            if (!ShareAlipay.isSupportSession()) {
                if (callback != null) {
                    callback.onError(shareInfo.platform);
                }
                ToastHelper.showShortInfo(context, R.string.tip_alipay_low_version);
            } else {
                // Registers the callback with the shared SDK instance before sending. A platform
                // other than the two Alipay values sends nothing.
                ShareAlipay.getInstance().setListener(callback);
                if (shareInfo.platform == SharePlatform.ALIPAY_FRIEND_PLAFORM) {
                    ShareAlipay.shareToAlipay(AlipayMessageBuilder.build(shareInfo), false);
                } else if (shareInfo.platform == SharePlatform.ALIPAY_CIRCLE_PLAFORM) {
                    ShareAlipay.shareToAlipay(AlipayMessageBuilder.build(shareInfo), true);
                }
            }
        }
    }
}
