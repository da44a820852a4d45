package com.didi.iron.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.sdk.apollo.ApolloConfigs;
import app.webview2.WebViewWhiteListStore;
import app.hybrid.HybridEngine;

import com.didi.onehybrid.container.FusionWebView;
import com.xiaojukeji.xiaojuchefu.hybrid.module.EventModule;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebContainerTest {

    private FusionWebView openPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        HybridEngine.registerModule("AMEventBus", EventModule.class);
        FusionWebView page = new FusionWebView(activity);
        activity.setContentView(page);
        return page;
    }

    private static String call(String module, String method, String json) {
        String id = HybridEngine.call(module, method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return HybridEngine.getAnswer(id);
    }

    @Test
    public void fireEventReachesTheListenerAPageRegistered() throws Exception {
        openPage();
        String listenerId = HybridEngine.call("AMEventBus", "registerEventListener", "{\"event\":\"paid\"}");
        JSONObject fired = new JSONObject(call("AMEventBus", "fireEvent", "{\"event\":\"paid\",\"data\":{\"order\":7}}"));
        assertEquals(1, fired.getInt("count"));
        assertEquals(7, new JSONObject(HybridEngine.getAnswer(listenerId)).getInt("order"));

        call("AMEventBus", "unregisterEventListener", "{\"event\":\"paid\"}");
        assertEquals(0, new JSONObject(call("AMEventBus", "fireEvent", "{\"event\":\"paid\"}")).getInt("count"));
    }

    @Test
    public void unknownMethodAnswersTheContainersError() throws Exception {
        openPage();
        JSONObject error = new JSONObject(call("AMEventBus", "noSuchMethod", "{}"));
        assertEquals(404, error.getInt("errno"));
        assertTrue(error.getString("errmsg").contains("AMEventBus.noSuchMethod"));
    }

    private static String loadedBy(String url) {
        Intent intent = new Intent().putExtra(WebActivity.EXTRA_URL, url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void webActivityLoadsOnlyWhitelistedHostsWhenTheToggleIsOn() {
        assertEquals("https://evil.example/a", loadedBy("https://evil.example/a"));

        ApolloConfigs.putToggle(WebViewWhiteListStore.APOLLO_CONFIG_KEY, true, Collections.<String, Object>emptyMap());
        assertEquals("https://m.site01.example/a?x=1", loadedBy("https://m.site01.example/a?x=1"));
        assertNull(loadedBy("https://evil.example/a"));
        assertNull(loadedBy("https://xsite01.example/a"));

        Map<String, Object> params = new HashMap<>();
        params.put("whitelist", "shop.example;pay.example");
        ApolloConfigs.putToggle(WebViewWhiteListStore.APOLLO_CONFIG_KEY, true,
                Collections.<String, Object>singletonMap("experiment", Collections.singletonMap("params", params)));
        assertEquals("https://pay.example/b", loadedBy("https://pay.example/b"));
        assertNull(loadedBy("https://site01.example/a"));
    }

    @Test
    public void webActivityWithEmptyUrlIsCanceled() {
        Intent intent = new Intent().putExtra(WebActivity.EXTRA_URL, "");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
