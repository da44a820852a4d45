// Stand-in for the push server: keeps device links, vendor tokens and the messages published for the device.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * /push/publish {topic, payload (base64)} keeps a message with its sequence number, as the app's servers give it; /push/pull
 * hands out those after the device's last ({@code after=<seq>}), with {@code wait=<ms>} holding the request until one
 * comes (the open link), so a link lost in the meantime misses none; /push/connect keeps the parameters of the last link; /push/token keeps the
 * tokens uploaded, by name; /push/send acknowledges what the device sent with its sequence number; /push/log keeps lines.
 */
final class PushEndpoints {
    static final List<JsonObject> PUBLISHED = new CopyOnWriteArrayList<>();
    static final Map<String, List<String>> TOKENS = new ConcurrentHashMap<>();
    static final List<JsonObject> SENT = new CopyOnWriteArrayList<>();
    static volatile JsonObject link;

    private PushEndpoints() {
    }

    static void register(BackendServer s) {
        s.route("/push/publish", r -> {
            synchronized (PUBLISHED) {
                JsonObject message = JsonParser.parseString(r.bodyText()).getAsJsonObject();
                message.addProperty("seq", PUBLISHED.size() + 1);
                PUBLISHED.add(message);
                PUBLISHED.notifyAll();
            }
            return ok(new JsonObject());
        });
        s.route("/push/pull", r -> {
            JsonArray messages = new JsonArray();
            int after = Integer.parseInt(r.query.getOrDefault("after", "0"));
            synchronized (PUBLISHED) {
                long until = System.currentTimeMillis() + Long.parseLong(r.query.getOrDefault("wait", "0"));
                for (long left; PUBLISHED.size() <= after && (left = until - System.currentTimeMillis()) > 0; ) {
                    PUBLISHED.wait(left);
                }
                PUBLISHED.subList(Math.min(after, PUBLISHED.size()), PUBLISHED.size()).forEach(messages::add);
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
