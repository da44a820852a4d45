/*
 * Abstract entry point to a location engine: callers feed it GPS fixes, network locations, GPS
 * status, configuration, route points and link info, and it reports through registered listeners
 * and loggers. getInstance lazily creates one shared LocationProviderImpl.
 */
package app.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;

import app.location.impl.LocationProviderImpl;

import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

public abstract class VdrLocationProvider {

    /**
     * Event codes; EVENT_NONE and EVENT_START share the value 0.
     */
    public static final int EVENT_NONE = 0;

    public static final int EVENT_START = 0;

    public static final int EVENT_STOP = 1;

    public static final int EVENT_SWITCH = 2;

    public static final int EVENT_RESET = 3;

    public static final int EVENT_HOLD = 4;

    public static final int EVENT_RESUME = 5;

    public static final int EVENT_UPDATE = 6;

    /**
     * Status codes 0 to 2.
     */
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_RUNNING = 1;

    public static final int STATUS_PAUSED = 2;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile VdrLocationProvider sInstance;

    /**
     * The context is used only when the instance is first created; later calls return the same
     * object whatever context they pass.
     */
    public static VdrLocationProvider getInstance(Context cxt) {
        if (sInstance == null) {
            synchronized (VdrLocationProvider.class) {
                if (sInstance == null) {
                    sInstance = new LocationProviderImpl(cxt);
                }
            }
        }
        return sInstance;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract void setLinkInfo(VDRLinkInfo info);

    public abstract VDRLinkInfo getLinkInfo();

    public abstract void setSensorType(int sensorType);

    public abstract void setRoutePoints(GeoPoint[] points);

    public abstract void setMode(int mode);

    /**
     * Configuration arrives as string pairs together with a boolean flag.
     */
    public abstract void updateConfig(boolean disablePhoneState, Map<String, String> config);

    public abstract void setUserId(String id);

    public abstract void addLocationListener(FlpLocationListener l);

    /**
     * Deprecated, but still abstract, so every subclass must still implement it.
     */
    @Deprecated
    public abstract void setNlpRequester(NlpProvider.NlpRequester requester);

    public abstract void addLogger(LocationLogger logger);

    public abstract void onGpsLocation(Location location);

    public abstract void onNetworkLocation(Location networkLocation);

    public abstract void onGpsStatus(GpsStatus gpsStatus, long fixNum);

    public abstract void logEvent(long eventType, String message);
}
