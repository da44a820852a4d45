/*
 * The single operation each platform implements: share one info from a context, reporting through
 * a callback that may be null.
 */
package app.share.platform;

import android.content.Context;

import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

public interface ShareHandler {
    void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback);
}
