package app.location.util;

/**
 * Location switches the provider's configuration sets.
 */
public class LocationSettings {

    private static final LocationSettings INSTANCE = new LocationSettings();

    private volatile boolean gpsStatisticsEnabled = true;

    public static LocationSettings getInstance() {
        return INSTANCE;
    }

    /** Whether statistics carry the newest GPS fix; on unless the configuration turns it off. */
    public boolean isGpsStatisticsEnabled() {
        return gpsStatisticsEnabled;
    }

    public void setGpsStatisticsEnabled(boolean enabled) {
        gpsStatisticsEnabled = enabled;
    }
}
