/*
 * Sends a Wire message through the push channel's HTTP endpoint and, if a listener is given,
 * returns the reply as a Packet on the main thread. The message is turned into bytes on the
 * caller's thread. A task handed to PushManager.execute then posts JSON with the command id and
 * the Base64 payload to "/push/send", and reads resultCode and a Base64 payload from the answer.
 * Any exception in that task becomes a packet with code -1 and no payload; post and sendForResult
 * use command id 0.
 */
package app.push.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.sdk.push.client.connection.PushManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.wire.Message;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 经推送通道发送 Wire 消息；结果以 Packet 交给监听者（主线程）
 */
public class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void send(int cmdId, Message message) {
        sendWithCallback(cmdId, message, null);
    }

    public void sendWithCallback(int cmdId, Message message, MessageListener listener) {
        byte[] bytes = message.toByteArray();
        PushManager.execute(() -> {
            MessageListener.Packet packet;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("cmdId", cmdId);
                body.addProperty("payload", Base64.encodeToString(bytes, Base64.NO_WRAP));
                JsonObject answer = JsonParser.parseString(PushManager.call(new Request.Builder()
                        .url(PushManager.url("/push/send"))
                        .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                        .build())).getAsJsonObject();
                packet = new MessageListener.Packet(cmdId, answer.get("resultCode").getAsInt(),
                        Base64.decode(answer.get("payload").getAsString(), Base64.NO_WRAP));
            } catch (Exception e) {
                packet = new MessageListener.Packet(cmdId, -1, null);
            }
            // With no listener, the reply is dropped once the call returns.
            if (listener != null) {
                MessageListener.Packet result = packet;
                mainHandler.post(() -> listener.onMessage(result));
            }
        });
    }

    /**
     * 不带命令号发送
     */
    public void post(Message message) {
        send(0, message);
    }

    public void sendForResult(Message message, MessageListener listener) {
        sendWithCallback(0, message, listener);
    }
}
