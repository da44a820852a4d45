// Stand-in for the push SDK's token upload to the push endpoint.
package sdk.core.push.client.upload;

import android.content.Context;

import app.sdk.push.client.connection.PushManager;

import com.google.gson.Gson;

import sdk.core.push.client.PushToken;

public final class PushSender {
    private PushSender() {
    }

    public static void send(Context context, PushToken token) {
        PushManager.post("/push/token", new Gson().toJson(token));
    }
}
