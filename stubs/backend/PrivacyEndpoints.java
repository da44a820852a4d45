// Stand-in for the privacy document server: keeps the documents per scene and the ids each user token signed.
package backend;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * popList answers the scenes whose current document the token has not signed yet; sign records
 * a document id for the token.
 */
public final class PrivacyEndpoints {

    static final String POP_LIST = "/gulfstream/confucius/api/privacy/app/popList";
    static final String SIGN = "/gulfstream/confucius/api/privacy/app/sign";

    /** scene -> current document of that scene */
    static final Map<String, Map<String, Object>> DOCUMENTS = new ConcurrentHashMap<>();
    /** token -> signed document ids */
    static final Map<String, Set<String>> SIGNED = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();

    static {
        publish("app", 1001, "隐私政策更新", "我们更新了{隐私政策}，请阅读并同意。", "《隐私政策》",
                "https://privacy.example/app");
    }

    /** Makes a document the current one of its scene. */
    public static void publish(String scene, int docId, String title, String content, String linkText, String linkUrl) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("doc_id", docId);
        doc.put("title", title);
        doc.put("content", content);
        doc.put("link_text", linkText);
        doc.put("link_url", linkUrl);
        doc.put("agree_btn_text", "同意");
        doc.put("disagree_btn_text", "不同意");
        doc.put("lang", "zh-CN");
        DOCUMENTS.put(scene, doc);
    }

    static void register(BackendServer s) {
        s.route(POP_LIST, req -> {
            Map<String, String> params = req.params();
            Set<String> signed = signedBy(params.get("token"));
            Map<String, String> sceneMap = new LinkedHashMap<>();
            Map<String, Object> docMap = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : DOCUMENTS.entrySet()) {
                String docId = String.valueOf(e.getValue().get("doc_id"));
                if (!signed.contains(docId)) {
                    sceneMap.put(e.getKey(), docId);
                    docMap.put(docId, e.getValue());
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("scene_map", sceneMap);
            data.put("doc_map", docMap);
            return ok(data);
        });
        s.route(SIGN, req -> {
            Map<String, String> params = req.params();
            String docId = params.get("doc_id");
            if (docId == null || docId.isEmpty()) {
                return BackendServer.Response.json(200, "{\"errno\":1,\"errmsg\":\"doc_id missing\"}");
            }
            signedBy(params.get("token")).add(docId);
            return ok(null);
        });
    }

    static Set<String> signedBy(String token) {
        return SIGNED.computeIfAbsent(token == null ? "" : token, k -> ConcurrentHashMap.newKeySet());
    }

    private static BackendServer.Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errno", 0);
        body.put("errmsg", "ok");
        if (data != null) {
            body.put("data", data);
        }
        return BackendServer.Response.json(200, GSON.toJson(body));
    }
}
