package app.share.api;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * The outcomes of a share: done, failed or cancelled, with the channel they came from.
 */
public final class ShareCallbacks {

    private ShareCallbacks() {
    }

    /** What a channel's handler reports. */
    public interface PlatformShareCallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** What the share panel reports to its caller. */
    public interface Listener extends PlatformShareCallback {
    }
}
