// Stand-in for the resource (badge) server: keeps resources per position code and answers the positions asked for.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceEndpoints {

    static final String MULTI_DISPLAY = "/energy/hummer/api/resource/multiDisplay";

    /** position code -> resources shown there */
    static final Map<String, List<Map<String, Object>>> POSITIONS = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();

    static {
        putResource("9a1ee73957d584fabe410f70c2839bda", 501, "NEW");
    }

    /** Adds a resource with the given material text to a position. */
    public static void putResource(String positionCode, long id, String content) {
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("content", content);
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("id", id);
        resource.put("material", material);
        POSITIONS.computeIfAbsent(positionCode, k -> new ArrayList<>()).add(resource);
    }

    static void register(BackendServer s) {
        s.route(MULTI_DISPLAY, req -> {
            // The positions asked for are named somewhere in the request (query, form or JSON body).
            String asked = req.params().toString() + req.bodyText();
            List<Map<String, Object>> positions = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : POSITIONS.entrySet()) {
                if (asked.contains(e.getKey())) {
                    Map<String, Object> position = new LinkedHashMap<>();
                    position.put("positionCode", e.getKey());
                    position.put("resources", e.getValue());
                    positions.add(position);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("resourcePositions", positions);
            return BackendServer.Response.json(200, GSON.toJson(body));
        });
    }
}
