// Stand-in for the push server: keeps device links, vendor tokens and the messages waiting for the device.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * /push/publish {topic, payload (base64)} queues a message, as the app's servers do; /push/pull hands out
 * and clears the queue, with {@code wait=<ms>} holding the request until a message is queued (the open link); /push/connect keeps the parameters of the last link; /push/token keeps the
 * tokens uploaded, by name; /push/send acknowledges what the device sent with its sequence number; /push/log keeps lines.
 */
final class PushEndpoints {
    static final List<JsonObject> WAITING = new CopyOnWriteArrayList<>();
    static final Map<String, List<String>> TOKENS = new ConcurrentHashMap<>();
    static final List<JsonObject> SENT = new CopyOnWriteArrayList<>();
    static volatile JsonObject link;

    private PushEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/push/publish", r -> {
            synchronized (WAITING) {
                WAITING.add(JsonParser.parseString(r.bodyText()).getAsJsonObject());
                WAITING.notifyAll();
            }
            return ok(new JsonObject());
        });
        s.route("/push/pull", r -> {
            JsonArray messages = new JsonArray();
            synchronized (WAITING) {
                long until = System.currentTimeMillis() + Long.parseLong(r.query.getOrDefault("wait", "0"));
                for (long left; WAITING.isEmpty() && (left = until - System.currentTimeMillis()) > 0; ) {
                    WAITING.wait(left);
                }
                WAITING.forEach(messages::add);
                WAITING.clear();
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", messages);
            return ok(answer);
        });
        s.route("/push/connect", r -> {
            link = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            return ok(new JsonObject());
        });
        s.route("/push/token", r -> {
            JsonObject t = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String name = t.has("name") ? t.get("name").getAsString() : "";
            TOKENS.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(t.get("token").getAsString());
            return ok(new JsonObject());
        });
        s.route("/push/send", r -> {
            SENT.add(JsonParser.parseString(r.bodyText()).getAsJsonObject());
            JsonObject answer = new JsonObject();
            answer.addProperty("resultCode", 0);
            answer.addProperty("seq", SENT.size());
            answer.addProperty("payload", "");
            return ok(answer);
        });
        s.route("/push/log", r -> ok(new JsonObject()));
    }

    private static BackendServer.Response ok(JsonObject answer) {
        answer.addProperty("errno", 0);
        return BackendServer.Response.json(200, answer.toString());
    }
}
