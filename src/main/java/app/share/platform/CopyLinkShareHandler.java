/*
 * Copies the share URL to the system clipboard and shows a completion toast; the callback is never
 * invoked.
 */
package app.share.platform;

import android.content.ClipboardManager;
import android.content.Context;

import app.share.api.ShareCallbacks.PlatformShareCallback;

import com.didi.iron.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.util.ToastHelper;

public class CopyLinkShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        // Context and shareInfo must be non-null here, because nothing checks them before they are
        // dereferenced.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareInfo.url);
        ToastHelper.showShortCompleted(context, R.string.copy_link_success);
    }
}
