/*
 * Checks the GatewayRequest bridge module against a local BackendServer. A JS-style fetch call
 * goes through the hybrid engine, and the test inspects both the JSON answer and the HTTP request
 * the server recorded. setUp starts the server, builds a host activity and registers the module
 * under its export name before it attaches a web view. fetch polls for the answer while idling the
 * main looper, and last reads the most recent request the server saw on a path. The final test
 * calls CommonHeaders directly, without the bridge.
 */
package com.didi.iron.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;
import app.network.CommonHeaders;
import backend.BackendServer;

import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    /**
     * Set in every setUp from BackendServer.start() and used by last() to read what the server
     * received.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        // as AppInitializer registers it
        HybridEngine.registerModule(GatewayRequest.EXPORT_NAME, GatewayRequest.class);
        activity.setContentView(new FusionWebView(activity));
    }

    /** A JS fetch; the answer comes on the main thread once the HTTP call is done. */
    private static JSONObject fetch(String args) throws Exception {
        String id = HybridEngine.call(GatewayRequest.EXPORT_NAME, "fetch", args);
        String answer = null;
        // Polls up to 1000 times with 10 ms sleeps (about 10 s) and idles the main looper each
        // round so the answer can be stored. A null after that fails the test with "no answer".
        for (int i = 0; i < 1000 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = HybridEngine.getAnswer(id);
        }
        assertNotNull("no answer", answer);
        return new JSONObject(answer);
    }

    private BackendServer.Request last(String path) {
        // Assumes at least one request arrived on the path; an empty list makes get(-1) throw.
        List<BackendServer.Request> got = server.received(path);
        return got.get(got.size() - 1);
    }

    @Test
    public void getCarriesCommonHeadersBizLineAndCityAndAnswersTheData() throws Exception {
        // method is lower case here and upper case in the POST test, and the request is still
        // expected as GET. note holds a space, & and =, so the test checks that the query value
        // arrives decoded and unchanged.
        JSONObject answer = fetch("{\"path\":\"/chefu/city/lbs\",\"method\":\"get\","
                + "\"headers\":{\"x-page\":\"home\"},\"data\":{\"loc\":\"121.47,31.23\",\"note\":\"a b&c=加油\"}}");
        assertEquals(200, answer.getInt("code"));
        assertTrue(answer.getBoolean("success"));
        assertEquals("上海市", answer.getJSONObject("data").getJSONObject("result").getString("cityName"));
        BackendServer.Request request = last("/chefu/city/lbs");
        assertEquals("GET", request.method);
        // Neither bizLine nor the cityId query parameter is in the args, so the module must add
        // both; x-page is passed through from the caller's headers.
        assertEquals("159", request.header("bizLine"));
        assertEquals("home", request.header("x-page"));
        // Only the fixed suffix of am-ttid is checked; whatever precedes the @ is not.
        assertTrue(request.header("am-ttid").endsWith("@driver_android_1.0.9"));
        assertNotNull(request.query.get("cityId"));
        assertEquals("a b&c=加油", request.query.get("note"));
    }

    @Test
    public void postSendsJsonBody() throws Exception {
        // The path has no leading slash, yet the server records /app-register-pub, so a slash is
        // added in front.
        JSONObject answer = fetch("{\"path\":\"app-register-pub\",\"method\":\"POST\",\"data\":{\"os_type\":\"android\",\"uid\":\"7\"}}");
        assertEquals(200, answer.getInt("code"));
        assertTrue(answer.getJSONObject("data").getJSONObject("result").getBoolean("newUser"));
        BackendServer.Request request = last("/app-register-pub");
        assertTrue(request.header("Content-Type").startsWith("application/json"));
        assertTrue(request.bodyText().contains("\"os_type\":\"android\""));
    }

    @Test
    public void unknownPathAnswersTheServersError() throws Exception {
        // With no method given the request still goes out; the server's 404 appears as both code
        // and data.errno, and success is false.
        JSONObject answer = fetch("{\"path\":\"/no/such/path\"}");
        assertEquals(404, answer.getInt("code"));
        assertFalse(answer.getBoolean("success"));
        assertEquals(404, answer.getJSONObject("data").getInt("errno"));
    }

    @Test
    public void commonHeadersDescribeDeviceTimeAndPlace() {
        Map<String, String> headers = CommonHeaders.buildHeaders();
        // am-dinfo must contain two @ separators and end with two numbers joined by *, such as
        // a@b@1080*1920.
        assertTrue(headers.get("am-dinfo").matches(".*@.*@\\d+\\*\\d+"));
        assertEquals(headers.get("am-net"), headers.get("am-nq"));
        // am-t is in seconds; the delta of 2 allows for the clock moving between building the
        // headers and this check.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(headers.get("am-t")), 2);
        // am-loc must be two signed decimals joined by a comma.
        assertTrue(headers.get("am-loc").matches("-?[\\d.]+,-?[\\d.]+"));
        assertNotNull(headers.get("am-cityId"));
        // No user is logged in here, so no ticket header is expected.
        assertNull(headers.get("ticket"));
    }
}
