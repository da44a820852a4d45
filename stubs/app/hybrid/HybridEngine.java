// Stand-in for the hybrid container SDK's engine: the module registry by export name, and the pages that are open.
package app.hybrid;

import android.content.Context;

import com.didi.onehybrid.container.FusionWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HybridEngine {

    private static final Map<String, List<Class<?>>> MODULES = new LinkedHashMap<>();
    private static final List<FusionWebView> PAGES = new ArrayList<>();
    private static Context sContext;
    private static HybridConfig sConfig = new HybridConfig.Builder().build();
    private static int sCallSeq;

    private HybridEngine() {
    }

    public static void init(Context context, HybridConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
    }

    public static Context getContext() {
        return sContext;
    }

    public static HybridConfig getConfig() {
        return sConfig;
    }

    /** Several modules may share one export name; a call goes to the first that exports the method. */
    public static synchronized void registerModule(String exportName, Class<?> moduleClass) {
        List<Class<?>> list = MODULES.get(exportName);
        if (list == null) {
            list = new ArrayList<>();
            MODULES.put(exportName, list);
        }
        if (!list.contains(moduleClass)) {
            list.add(moduleClass);
        }
    }

    public static synchronized List<Class<?>> getModules(String exportName) {
        List<Class<?>> list = MODULES.get(exportName);
        return list == null ? Collections.<Class<?>>emptyList() : new ArrayList<>(list);
    }

    public static synchronized boolean isRegistered(Class<?> moduleClass) {
        for (List<Class<?>> list : MODULES.values()) {
            if (list.contains(moduleClass)) {
                return true;
            }
        }
        return false;
    }

    /** The page shown last becomes the current page. */
    public static synchronized void onPageShown(FusionWebView page) {
        PAGES.remove(page);
        PAGES.add(page);
    }

    public static synchronized void onPageGone(FusionWebView page) {
        PAGES.remove(page);
    }

    public static synchronized FusionWebView getCurrentPage() {
        return PAGES.isEmpty() ? null : PAGES.get(PAGES.size() - 1);
    }

    /**
     * Makes a JS bridge call on the current page as its script would, on the main thread. Returns the
     * callback id, whose answer {@link #getAnswer} gives once the module has answered; null without a page.
     */
    public static String call(String module, String method, String argsJson) {
        FusionWebView page = getCurrentPage();
        if (page == null) {
            return null;
        }
        String id = "native_" + (++sCallSeq);
        page.getJavascriptBridge().dispatch(module, method, argsJson, id);
        return id;
    }

    public static String getAnswer(String callbackId) {
        return shared.core.hybrid.bridge.JavascriptBridge.getAnswer(callbackId);
    }
}
