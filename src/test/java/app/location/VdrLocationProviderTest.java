/*
 * Drives the VdrLocationProvider singleton and collects its fused output. A GPS fix is passed on
 * as a GPS location. Gyroscope events plus main-looper time yield a dead-reckoned VDR location.
 * Network fixes are held back while GPS is fresh; once it is stale, they pass through the outlier
 * filter. The fix helper builds locations with accuracy 5, speed 10 m/s and bearing 0 (north),
 * which the reckoning check relies on.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;

import app.location.impl.LocationProviderImpl;

import com.didi.flp.data_structure.FLPLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VdrLocationProviderTest {

    private static Location fix(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setSpeed(10f);
        l.setBearing(0f);
        // The time is wall-clock now, so a GPS fix counts as fresh when it is handed in.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void fusedLocationFollowsGpsThenDeadReckoningThenNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Both an accelerometer and a gyroscope are registered, but only the gyroscope sends
        // events.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowSensors.addSensor(gyro);

        List<FLPLocation> got = new ArrayList<>();
        VdrLocationProvider provider = VdrLocationProvider.getInstance(app);
        provider.addLocationListener(new FlpLocationListener() {
            @Override
            public void onLocationChanged(FLPLocation location) {
                got.add(location);
            }

            @Override
            public void onLocationError(int error) {
            }
        });
        provider.start();
        provider.onGpsLocation(fix("gps", 31.2, 121.4));
        assertEquals(FLPLocation.SOURCE_GPS, got.get(0).getSource());

        // one second driving straight north at 10 m/s, as the gyroscope reports it every 20 ms
        for (int i = 0; i <= 50; i++) {
            // 51 events 20 ms apart span exactly one second of sensor time. The rates are all
            // zero, so there is no turn and the heading stays at bearing 0.
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(gyro).setValues(new float[3]).setTimestamp(1_000_000_000L + i * 20_000_000L).build());
        }
        // Two seconds of main-looper time let the provider's tick emit the reckoned location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FLPLocation reckoned = got.get(got.size() - 1);
        assertEquals(LocationProviderImpl.SOURCE_VDR, reckoned.getSource());
        // Driving north at 10 m/s for one second covers 10 m, taken as 10/111320 degrees of
        // latitude, about 8.98e-5.
        assertEquals(31.2 + 10 / 111320.0, reckoned.getLatitude(), 1e-6);

        int count = got.size();
        provider.onNetworkLocation(fix("network", 31.21, 121.41));
        assertEquals("no network fix while GPS is fresh", count, got.size());
        // Ten seconds of looper time age the GPS fix, so network fixes are accepted from then on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        count = got.size();
        provider.onNetworkLocation(fix("network", 31.21, 121.41));
        provider.onNetworkLocation(fix("network", 31.70, 121.41)); // 55 km away: an outlier
        // Only the first network fix adds a location; the one 55 km away is filtered out.
        assertEquals(count + 1, got.size());
        assertEquals(FLPLocation.SOURCE_NETWORK, got.get(count).getSource());
        provider.stop();
        assertTrue(got.size() > 2);
    }
}
