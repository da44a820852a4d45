/*
 * Hands the title and a body of content and URL, joined by one space, to EmailUtil; the callback
 * is unused.
 */
package app.share.platform;

import android.app.Activity;
import android.content.Context;

import app.email.EmailUtil;
import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

public class EmailShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        EmailUtil.sendEmail((Activity) context, shareInfo.title, shareInfo.content + " " + shareInfo.url);
    }
}
