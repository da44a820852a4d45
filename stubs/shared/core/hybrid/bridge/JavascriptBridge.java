// Stand-in for the hybrid container SDK's JS bridge: takes a page's call, runs the module's exported method, answers the page.
package shared.core.hybrid.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.hybrid.HybridEngine;
import com.didi.onehybrid.container.FusionWebView;
import sdk.app.hybrid.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Added to each page as {@code window.DidiJSBridge}. A page calls
 * {@code DidiJSBridge.invoke(module, method, argsJson, callbackId)}; the answer comes back as
 * {@code window.__fusion_callback(callbackId, answer)}.
 */
public class JavascriptBridge {

    public static final String JS_NAME = "DidiJSBridge";
    public static final String JS_CALLBACK = "__fusion_callback";

    /** Answers by callback id, as the page got them. */
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();

    private final FusionWebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JavascriptBridge(FusionWebView webView) {
        this.webView = webView;
    }

    public static String getAnswer(String callbackId) {
        return ANSWERS.get(callbackId);
    }

    @JavascriptInterface
    public void invoke(final String module, final String method, final String args, final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                dispatch(module, method, args, callbackId);
            }
        });
    }

    /** Runs module.method with the JSON args on the main thread; unknown names answer an error. */
    public void dispatch(String module, String method, String args, String callbackId) {
        JsCallback callback = new JsCallback(this, callbackId);
        Object value = parse(args);
        for (Class<?> cls : HybridEngine.getModules(module)) {
            for (Method m : cls.getMethods()) {
                JsAction action = m.getAnnotation(JsAction.class);
                Class<?>[] types = m.getParameterTypes();
                if (action == null || types.length != 2 || !types[1].isAssignableFrom(JsCallback.class)
                        || !Arrays.asList(action.value()).contains(method)) {
                    continue;
                }
                try {
                    m.invoke(webView.getExportModuleInstance(cls), convert(value, types[0]), callback);
                } catch (InvocationTargetException e) {
                    callback.onCallBack(error(500, String.valueOf(e.getCause())));
                } catch (Exception e) {
                    callback.onCallBack(error(500, String.valueOf(e)));
                }
                return;
            }
        }
        callback.onCallBack(error(404, "no method " + module + "." + method));
    }

    public void answer(String callbackId, Object value) {
        String js = value == null ? "null"
                : value instanceof CharSequence ? JSONObject.quote(value.toString()) : value.toString();
        if (callbackId != null) {
            ANSWERS.put(callbackId, js);
        }
        executeCallJS("javascript:window." + JS_CALLBACK + "&&window." + JS_CALLBACK + "("
                + JSONObject.quote(String.valueOf(callbackId)) + "," + js + ")");
    }

    /** Runs script in the page ("javascript:" prefix optional) without a navigation. */
    public void executeCallJS(String js) {
        final String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        main.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    private static Object parse(String args) {
        if (args == null || args.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONTokener(args).nextValue();
        } catch (JSONException e) {
            return args;
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value));
        }
        if (type == String.class) {
            return value == null ? null : value.toString();
        }
        if (value == null || value == JSONObject.NULL) {
            return new JSONObject();
        }
        return value;
    }

    private static JSONObject error(int errno, String message) {
        JSONObject o = new JSONObject();
        try {
            o.put("errno", errno);
            o.put("errmsg", message);
        } catch (JSONException ignored) {
        }
        return o;
    }
}
