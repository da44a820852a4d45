// Stand-in for the push SDK's token upload under its report name.
package app.push.report;

import android.content.Context;

public final class PushSender {
    private PushSender() {
    }

    public static void send(Context context, PushMessage2 message) {
        sdk.core.push.client.upload.PushSender.send(context, message);
    }
}
