/*
 * Calls the bridge module's getLocationInfo through HybridEngine, as a page would, and checks the
 * JSON answers against a local BackendServer and the Robolectric LocationManager. setUp starts the
 * server, binds the location manager singleton to the test application, and hosts a FusionWebView
 * in a fresh activity after registering the module. Each test calls the bridge and idles the main
 * looper so the request reaches the location manager. It then feeds a fix or a permission result
 * and polls with await for the answer stored under the call id.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;
import app.location.FlpLocationListener;
import app.location.VdrLocationProvider;
import app.location.impl.LocationProviderImpl;
import backend.BackendServer;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import lib.permission.runtime.core.PermissionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoBridgeTest {

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Called with this test's application so that the per-process location manager object uses
        // it.
        DIDILocationManager.getInstance(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        // as AppInitializer registers it
        HybridEngine.registerModule("DidiBridgeAdapter", FusionBridgeModule.class);
        activity.setContentView(new FusionWebView(activity));
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each round so
     * that callbacks posted to it run. It fails with "no answer" if nothing arrived.
     */
    private static JSONObject await(String id) throws Exception {
        String answer = null;
        for (int i = 0; i < 1000 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = HybridEngine.getAnswer(id);
        }
        assertNotNull("no answer", answer);
        return new JSONObject(answer);
    }

    /** Location permission granted and the GPS provider on. */
    private LocationManager gpsWithPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /** The GPS provider's fix in Shenzhen. */
    private static void gpsFix(LocationManager lm) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.052);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered with the LocationManager, so
        // a location request must already be pending.
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void getLocationInfoAnswersTheFixAndTheCityTheBackendFound() throws Exception {
        LocationManager lm = gpsWithPermission();
        String id = HybridEngine.call("DidiBridgeAdapter", "getLocationInfo", "{}");
        // Idling before the fix lets the call register its location request first; a fix sent
        // earlier would reach no listener.
        shadowOf(Looper.getMainLooper()).idle();
        gpsFix(lm);

        JSONObject answer = await(id);
        assertEquals(1, answer.getInt("status"));
        // city_id comes from the BackendServer's /chefu/city/lbs answer. The coordinates only need
        // to be within 0.01 of the values given.
        assertEquals(5, answer.getInt("city_id"));
        assertEquals(22.54, answer.getDouble("lat"), 0.01);
        assertEquals(114.06, answer.getDouble("lng"), 0.01);
        // the lookup went through ServiceLocator's RPC proxy: longitude first, with the common headers
        BackendServer.Request lookup = server.received("/chefu/city/lbs").get(server.received("/chefu/city/lbs").size() - 1);
        // The loc parameter is longitude, then latitude, joined by a comma, as LbsLocator holds
        // them after the fix.
        assertEquals(LbsLocator.getInstance().getLongitude() + "," + LbsLocator.getInstance().getLatitude(), lookup.query.get("loc"));
        assertEquals("159", lookup.header("bizLine"));
    }

    @Test
    public void aNewLocationRequestReplacesTheLastSoAFixIsLookedUpOnce() throws Exception {
        LocationManager lm = gpsWithPermission();
        // Taken before the calls, so only this test's lookups are counted.
        int lookups = server.received("/chefu/city/lbs").size();
        HybridEngine.call("DidiBridgeAdapter", "getLocationInfo", "{}");
        // The second call replaces the first request, so only its id is awaited.
        String id = HybridEngine.call("DidiBridgeAdapter", "getLocationInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        gpsFix(lm);

        assertEquals(1, await(id).getInt("status"));
        // The extra wait and idle give a replaced request time to cause a second lookup. The count
        // shows that exactly one was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lookups + 1, server.received("/chefu/city/lbs").size());
    }

    @Test
    public void locatingRunsTheVdrProviderOnTheFixesUntilNoProviderIsLeft() throws Exception {
        // as in a new process: the provider of an earlier test lost its tick with that test's main looper
        VdrLocationProvider.sInstance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is on and network is off, so turning GPS off later leaves no provider enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HybridEngine.call("DidiBridgeAdapter", "getLocationInfo", "{}");
        // Idling here lets the bridge call start locating before the listener is attached.
        shadowOf(Looper.getMainLooper()).idle();
        List<FLPLocation> fused = new ArrayList<>();
        VdrLocationProvider.getInstance(app).addLocationListener(new FlpLocationListener() {
            @Override
            public void onLocationChanged(FLPLocation location) {
                fused.add(location);
            }

            @Override
            public void onLocationError(int error) {
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.543);
        fix.setLongitude(114.052);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The first fused output is the GPS fix itself.
        assertEquals(FLPLocation.SOURCE_GPS, fused.get(0).getSource());

        // a second without a fix: the dead-reckoned position from the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FLPLocation reckoned = fused.get(fused.size() - 1);
        assertEquals(LocationProviderImpl.SOURCE_VDR, reckoned.getSource());
        // The fix sets no speed, so the reckoned latitude stays at the fix's 22.543.
        assertEquals(22.543, reckoned.getLatitude(), 1e-6);

        // Disabling the last enabled provider stops the VDR provider: three more seconds of looper
        // time add no locations.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = fused.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, fused.size());
    }

    @Test
    public void getLocationInfoWithPermissionDeniedAnswersTheDeniedBranch() throws Exception {
        // With the permission denied, the permission manager starts its request activity. Its
        // result is then delivered by hand.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String id = HybridEngine.call("DidiBridgeAdapter", "getLocationInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The activity is built from the started intent so that it carries the
        // permission_request_id that the result is matched against.
        PermissionManager.RequestActivity host = Robolectric.buildActivity(PermissionManager.RequestActivity.class, ask)
                .create().get();
        host.onRequestPermissionsResult(ask.getIntExtra("permission_request_id", 0),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        JSONObject answer = await(id);
        assertEquals(0, answer.getInt("status"));
        // On denial, status is 0 and city_id is an empty string.
        assertEquals("", answer.getString("city_id"));
    }
}
