// Stand-in for the push SDK's token uploader name: the token upload.
package sdk.core.push.client.upload;

import android.content.Context;

public final class PushUploader {
    private PushUploader() {
    }

    public static void upload(Context context, PushTokenEntry entry) {
        PushSender.send(context, entry);
    }
}
