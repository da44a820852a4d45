/*
 * Shares a link to WeChat as a web-page message that carries the share info's title and content.
 * It goes to Moments for the Moments platform and to a chat for any other platform. When WeChat is
 * not installed, it shows a tip and reports an error. Otherwise it reports an error only when
 * sendReq returns false.
 */
package app.share.platform;

import android.content.Context;

import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.iron.R;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the link as a web page to a WeChat chat or to Moments. Without WeChat installed it
 * reports an error and shows a tip.
 */
public class WechatShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        // A new API object is created for each share, under the configured app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WeChatShareConfig.appId);
        if (!api.isWXAppInstalled()) {
            ToastHelper.showShortInfo(context, R.string.tip_wechat_not_install);
            if (callback != null) {
                callback.onError(shareInfo.platform);
            }
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.url));
        message.title = shareInfo.title;
        message.description = shareInfo.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction tag differ from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareInfo.platform == SharePlatform.WXMOMENTS_PLATFORM
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req) && callback != null) {
            callback.onError(shareInfo.platform);
        }
    }
}
