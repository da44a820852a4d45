// Stand-in for the push SDK's puller: fetches the messages published at the push endpoint since the last it had (or,
// for the open link, the next one to come) and dispatches them by topic.
package com.didi.sdk.messagecenter.pull;

import android.content.Context;
import android.util.Base64;

import app.sdk.push.client.connection.PushManager;
import app.sdk.push.core.log.LogManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;
import sdk.core.push.client.dispatch.PushDispatcher;

public class MessagePuller {
    private static final MessagePuller INSTANCE = new MessagePuller();
    public Context context;
    /** The sequence number of the last message dispatched: the server hands out those after it. */
    private int last;

    public static MessagePuller getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void pull() {
        PushManager.execute(() -> {
            try {
                fetch(0);
            } catch (Exception e) {
                LogManager.getInstance().log("pull failed: " + e);
            }
        });
    }

    /** Fetches and dispatches the messages not had yet; with {@code waitMs} the server holds the request until one comes. */
    public void fetch(long waitMs) throws IOException {
        JsonObject answer = JsonParser.parseString(PushManager.call(
                new Request.Builder().url(PushManager.url("/push/pull?wait=" + waitMs + "&after=" + last)).build())).getAsJsonObject();
        for (JsonElement e : answer.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            synchronized (this) {
                if (m.get("seq").getAsInt() <= last) {
                    continue;
                }
                last = m.get("seq").getAsInt();
            }
            PushDispatcher.getInstance().dispatchTopic(m.get("topic").getAsInt(),
                    Base64.decode(m.get("payload").getAsString(), Base64.NO_WRAP));
        }
    }
}
