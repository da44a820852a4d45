/*
 * Tests network services against a local BackendServer: LbsLocator's location request, both with a
 * fix outside every city and with permission denied; a device registration posted through a cached
 * ServiceLocator proxy; the RPC URL rewrite toggle; and JsonResponseParser on truncated JSON.
 * Callback results are collected in AtomicReferences and read with await, which idles the main
 * looper until they are set.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.location2.LbsLocator;
import app.login.AppRegisterApi;
import app.sdk.apollo.ApolloConfigs;
import backend.BackendServer;
import com.didi.iron.location.RpcLBSResultWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import foundation.rpc.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)

public class NetServicesTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // the location SDK is one object per process: give it this test's application
        DIDILocationManager.getInstance(app);
    }

    /** Runs the main looper until the answer is there (the HTTP call runs on a worker thread). */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Polls up to 1000 times at 10 ms. It asserts nothing and returns null on timeout, so the
        // caller's assertEquals reports the miss.
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    @Test
    public void fixOutsideEveryCityAnswersFailure() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AtomicReference<String> answer = new AtomicReference<>();
        LbsLocator.getInstance().requestLocation(new LbsLocator.LocationCallback() {
            @Override
            public void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo) {
                answer.set("success");
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 35 N, 90 E lies outside every city the backend knows, so the callback answers failure.
        fix.setLatitude(35.0);
        fix.setLongitude(90.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        assertEquals("failure", await(answer));
        // LbsLocator keeps the fix's latitude even though the city lookup failed.
        assertEquals(35.0, LbsLocator.getInstance().getLatitude(), 0.01);
    }

    @Test
    public void deniedLocationPermissionAnswersFailure() throws Exception {
        // Both fine and coarse are denied, so no location permission is held and the callback
        // fails without any fix being sent.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AtomicReference<String> answer = new AtomicReference<>();
        LbsLocator.getInstance().requestLocation(new LbsLocator.LocationCallback() {
            @Override
            public void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo) {
                answer.set("success");
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        });
        assertEquals("failure", await(answer));
    }

    @Test
    public void deviceRegisterPostsJsonBody() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("os_type", "android");
        body.put("uid", "42");
        AtomicReference<String> answer = new AtomicReference<>();
        // getCachedService returns the same proxy for the same interface and base URL, as the
        // identity check shows.
        AppRegisterApi api = ServiceLocator.getCachedService(AppRegisterApi.class, "https://gw.am.appserver.example");
        assertTrue(api == ServiceLocator.getCachedService(AppRegisterApi.class, "https://gw.am.appserver.example"));
        api.registerDevice(body, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                answer.set(s);
            }

            @Override
            public void onFailure(IOException e) {
                answer.set("failure " + e);
            }
        });
        String text = await(answer);
        // The text doubles as the assertion message, so a "failure ..." string shows up in the
        // report.
        assertTrue(text, text.contains("\"newUser\":true"));
        BackendServer.Request request = server.received("/app-register-pub").get(0);
        assertEquals("POST", request.method);
        assertEquals("159", request.header("bizLine"));
        assertTrue(request.header("am-ttid").endsWith("@driver_android_1.0.9"));
        // The body map is sent as JSON, which both the Content-Type and the body text show.
        assertTrue(request.header("Content-Type").startsWith("application/json"));
        assertTrue(request.bodyText(), request.bodyText().contains("\"os_type\":\"android\""));
    }

    @Test
    public void rpcUrlTurnsToHttpOnlyWithItsToggle() {
        // Without the toggle the URL stays https; after putToggle for SWITCH_KEY_V2, the scheme
        // becomes http.
        assertEquals("https://gw.example/a", UrlRpcInterceptorV2.toHttp("https://gw.example/a"));
        ApolloConfigs.putToggle(UrlRpcInterceptorV2.SWITCH_KEY_V2, true, new HashMap<>());
        assertEquals("http://gw.example/a", UrlRpcInterceptorV2.toHttp("https://gw.example/a"));
    }

    @Test
    public void parserTurnsBadJsonIntoIOException() {
        JsonResponseParser<Object> parser = new JsonResponseParser<>();
        try {
            // The input ends right after the colon, so parsing must fail. The parser reports this
            // as an IOException, and returning from the catch is the pass.
            parser.parse(new ByteArrayInputStream("{\"code\":".getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            return;
        }
        throw new AssertionError("no IOException");
    }
}
