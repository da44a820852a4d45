/*
 * Passes the info's phone and smsMessage to SmsUtil; the callback is never called, and title,
 * content and url are not used.
 */
package app.share.platform;

import android.content.Context;

import app.share.api.ShareCallbacks.PlatformShareCallback;
import app.share.util.SmsUtil;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

public class SmsShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        SmsUtil.sendSms(context, shareInfo.phone, shareInfo.smsMessage);
    }
}
