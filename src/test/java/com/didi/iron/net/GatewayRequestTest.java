package com.didi.iron.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.base.util.ContextHolder;
import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;
import backend.BackendServer;

import com.didi.iron.foundation.BaseApplication;
import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The JS "fetch" of a page, through the bridge, to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayRequestTest {

    @Before
    public void openPage() throws Exception {
        BackendServer.start();
        BaseApplication.instance = RuntimeEnvironment.getApplication();
        ContextHolder.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        HybridEngine.registerModule(GatewayRequest.EXPORT_NAME, GatewayRequest.class);
        activity.setContentView(new FusionWebView(activity));
    }

    private static JSONObject fetch(String json) throws Exception {
        String id = HybridEngine.call(GatewayRequest.EXPORT_NAME, "fetch", json);
        for (int i = 0; i < 500 && HybridEngine.getAnswer(id) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new JSONObject(HybridEngine.getAnswer(id));
    }

    @Test
    public void getAndPostAnswerTheServersData() throws Exception {
        JSONObject city = fetch("{\"path\":\"/chefu/city/lbs\",\"method\":\"get\",\"data\":{\"loc\":\"116.40,39.90\"}}");
        assertTrue(city.getBoolean("success"));
        assertEquals(0, city.getJSONObject("data").getInt("errno"));

        JSONObject registered = fetch("{\"path\":\"app-register-pub\",\"method\":\"post\",\"data\":{\"os_type\":\"android\",\"uid\":\"gw\"}}");
        assertEquals(200, registered.getInt("code"));
        assertEquals("gw", registered.getJSONObject("data").getJSONObject("result").getString("uid"));
    }

    @Test
    public void unknownPathAnswersTheError() throws Exception {
        JSONObject answer = fetch("{\"path\":\"/no/such\",\"method\":\"get\"}");
        assertEquals(404, answer.getInt("code"));
        assertFalse(answer.getBoolean("success"));
        assertEquals(404, answer.getJSONObject("data").getInt("errno"));
    }
}
