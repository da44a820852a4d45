package app.location.common;

import android.location.Location;
import android.location.LocationManager;

/**
 * Checks and codes for the locations the provider hands out.
 */
public final class LocationUtils {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;

    private LocationUtils() {
    }

    /** Coordinates in range, not the 0,0 of an empty fix, and a time. */
    public static boolean isValid(Location location) {
        return location != null && location.getTime() > 0
                && Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180
                && !(location.getLatitude() == 0 && location.getLongitude() == 0);
    }

    public static int getLocationType(Location location) {
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            return TYPE_GPS;
        }
        if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            return TYPE_NETWORK;
        }
        return TYPE_UNKNOWN;
    }
}
