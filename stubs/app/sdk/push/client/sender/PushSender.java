// Stand-in for the push SDK's text sender: sends a line over the push link.
package app.sdk.push.client.sender;

import app.sdk.push.client.connection.PushManager;

import com.google.gson.JsonObject;

public final class PushSender {
    private PushSender() {
    }

    public static void send(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        PushManager.post("/push/log", body.toString());
    }
}
