/*
 * Formats the location SDK's last known fix as one comma-separated line: longitude, latitude,
 * altitude, bearing, speed, accuracy, time, a mock flag, and then the provider if it is known. A
 * null Context gives null, and no fix gives an empty string.
 */
package app.info.provider;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public class LocationInfoProvider {

    public String getLocationInfo(Context context) {
        if (context == null) {
            return null;
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        StringBuilder builder = new StringBuilder();
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();
            double bearing = (double) location.getBearing();
            double speed = (double) location.getSpeed();
            double accuracy = (double) location.getAccuracy();
            long timestamp = location.getTime();
            int mockGps = location.isMockGps();

            // Doubles use StringBuilder's Double formatting, so a small value such as 0.0001
            // appears as "1.0E-4". The trailing comma sets up the mock flag.
            builder.append(longitude).append(",")
                    .append(latitude).append(",")
                    .append(altitude).append(",")
                    .append(bearing).append(",")
                    .append(speed).append(",")
                    .append(accuracy).append(",")
                    .append(timestamp).append(",");
            // isMockGps returns an int, so any positive value counts as mocked.
            if (mockGps > 0) {
                builder.append("M");
            } else {
                builder.append("N");
            }

            // The provider and its leading comma are added only when the provider is non-null.
            // Readers therefore see eight or nine fields.
            String provider = location.getProvider();
            if (provider != null) {
                builder.append(",").append(provider);
            }

        }

        return builder.toString();
    }
}
