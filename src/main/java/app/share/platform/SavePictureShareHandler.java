/*
 * Saves the image at the info's imageUrl through ImageSaveUtil; the callback is never called, and
 * imagePath and imageData are ignored.
 */
package app.share.platform;

import android.content.Context;

import app.share.api.ShareCallbacks.PlatformShareCallback;
import app.share.util.ImageSaveUtil;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

public class SavePictureShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, PlatformShareCallback callback) {
        ImageSaveUtil.saveImage(context, shareInfo.imageUrl);
    }
}
