/*
 * Fuses fixes into FLPLocation updates for every registered listener. start posts a one-second
 * tick on the main looper, and valid GPS fixes are delivered at once and stamp lastGpsAt. Each
 * tick uses that stamp to pick a fallback: the VDR engine's position while the last fix is over a
 * second old but within DEFAULT_WAIT_10000_MS, otherwise at most one asynchronous NLP request per
 * DEFAULT_WAIT_10000_MS. Network fixes, whether fed directly or returned by the requester, pass a
 * GPS-age check and the outlier filter. deliver also records lastLocation, which the next NLP
 * request carries.
 */
package app.location.impl;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.location.FlpLocationListener;
import app.location.LocationConfig;
import app.location.LocationLogger;
import app.location.NlpProvider;
import app.location.Resettable;
import app.location.VdrLocationProvider;
import app.location.common.LocationUtils;
import app.location.config.VdrConfig;
import app.location.config.VdrConfigManager;
import app.location.util.NetLocationFilter;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import vdr.positioning.GpsCollector;
import vdr.positioning.engine.PositioningEngine;

/**
 * The fused location: GPS fixes as they come; without one for a second, the dead-reckoned VDR
 * position; without one for DEFAULT_WAIT_10000_MS, network fixes (fed, or asked of the NLP requester)
 * that the outlier filter lets through. Starting it starts the GNSS and sensor collection.
 */
public class LocationProviderImpl extends VdrLocationProvider implements Resettable {

    /** FLPLocation source of a dead-reckoned position. */
    public static final int SOURCE_VDR = 3;

    private final Context context;
    /**
     * Every tick runs on the main looper, and the same handler is given to the GPS collector in
     * the constructor.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners and loggers be added while a delivery or a log loop is
     * iterating over them.
     */
    private final List<FlpLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<LocationLogger> loggers = new CopyOnWriteArrayList<>();
    private final NetLocationFilter netFilter = new NetLocationFilter();
    /**
     * Volatile so that a write from any thread is seen by the next tick.
     */
    private volatile int status = STATUS_IDLE;
    private volatile long lastGpsAt;
    /**
     * Elapsed realtime of the last NLP request. Starting at 0 lets the first request go out as
     * soon as the uptime reaches DEFAULT_WAIT_10000_MS.
     */
    private long lastNlpRequestAt;
    private Location lastLocation;
    private NlpProvider.NlpRequester nlpRequester;
    private VDRLinkInfo linkInfo;
    private GeoPoint[] routePoints;
    private int sensorType;
    private int mode;
    private String userId;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (status != STATUS_RUNNING) {
                return;
            }
            // Until a GPS fix has arrived, lastGpsAt is 0 and the age is the whole uptime. So the
            // VDR branch is skipped and the network branch is the one that can run.
            long gpsAge = SystemClock.elapsedRealtime() - lastGpsAt;
            // Example: with the last fix at 50,000 ms and now 53,000, the age of 3,000 is over one
            // second, so the VDR position is delivered, provided 3,000 does not exceed
            // DEFAULT_WAIT_10000_MS. An age of 1,000 or less does nothing, since GPS is still
            // current.
            if (lastGpsAt > 0 && gpsAge > 1000 && gpsAge <= LocationConfig.DEFAULT_WAIT_10000_MS) {
                DidiVDRLocation vdr = PositioningEngine.getInstance(context).getLocation();
                if (vdr != null) {
                    Location l = new Location("vdr");
                    // The engine's position array is read as longitude, latitude and altitude, and
                    // the first element of the heading and accuracy arrays is used.
                    l.setLongitude(vdr.pos[0]);
                    l.setLatitude(vdr.pos[1]);
                    l.setAltitude(vdr.pos[2]);
                    l.setSpeed(vdr.s);
                    l.setBearing(vdr.a[0]);
                    l.setAccuracy(vdr.posa[0]);
                    l.setTime(vdr.ts);
                    deliver(new FLPLocation(l, SOURCE_VDR));
                }
            } else if (gpsAge > LocationConfig.DEFAULT_WAIT_10000_MS && nlpRequester != null
                    && SystemClock.elapsedRealtime() - lastNlpRequestAt >= LocationConfig.DEFAULT_WAIT_10000_MS) {
                // Stamped before the request is sent, so ticks during the asynchronous call send
                // no further request until DEFAULT_WAIT_10000_MS has passed.
                lastNlpRequestAt = SystemClock.elapsedRealtime();
                nlpRequester.requestNLPAsync(System.currentTimeMillis(), lastLocation);
            }
            // Reposts itself each second. stop removes the pending post, and the status check
            // above ends the chain if a run still happens.
            handler.postDelayed(this, 1000);
        }
    };

    public LocationProviderImpl(Context context) {
        // The application context is kept, so the provider does not hold on to an activity.
        this.context = context.getApplicationContext();
        GpsCollector.getInstance().init(this.context, handler);
    }

    @Override
    public void start() {
        // A second start while running returns here, so the tick is not posted twice.
        if (status == STATUS_RUNNING) {
            return;
        }
        GpsCollector.getInstance().setInterval(1);
        GpsCollector.getInstance().start();
        status = STATUS_RUNNING;
        handler.postDelayed(tick, 1000);
        logEvent(EVENT_START, "start");
    }

    @Override
    public void stop() {
        GpsCollector.getInstance().stop();
        status = STATUS_IDLE;
        handler.removeCallbacks(tick);
        logEvent(EVENT_STOP, "stop");
    }

    @Override
    public void reset() {
        netFilter.reset();
        // Clearing lastGpsAt makes later ticks treat GPS as never seen, so the network branch runs
        // instead of the VDR one and network fixes are accepted straight away.
        lastGpsAt = 0;
        lastLocation = null;
        logEvent(EVENT_RESET, "reset");
    }

    @Override
    public void setLinkInfo(VDRLinkInfo info) {
        linkInfo = info;
    }

    @Override
    public VDRLinkInfo getLinkInfo() {
        return linkInfo;
    }

    @Override
    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    @Override
    public void setRoutePoints(GeoPoint[] points) {
        routePoints = points;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        GpsCollector.getInstance().setEngineMode(mode);
    }

    /** The values are kept as the local VDR configuration. */
    @Override
    public void updateConfig(boolean disablePhoneState, Map<String, String> config) {
        VdrConfigManager.getInstance().setLocalConfig(new VdrConfig(config));
    }

    @Override
    public void setUserId(String id) {
        userId = id;
    }

    @Override
    public void addLocationListener(FlpLocationListener l) {
        listeners.add(l);
    }

    @Deprecated
    @Override
    public void setNlpRequester(NlpProvider.NlpRequester requester) {
        nlpRequester = requester;
        // Each NLP result goes through onNetworkLocation, so it meets the same validity, GPS-age
        // and outlier checks as a fed network fix.
        requester.setNLPResultListener(new NlpProvider.NlpResultListener() {
            @Override
            public void onNlpResult(long ts, List<NetLocation> locations) {
                for (NetLocation n : locations) {
                    Location l = new Location("network");
                    l.setLongitude(n.getLon());
                    l.setLatitude(n.getLat());
                    l.setAccuracy(n.getAccuracy());
                    // A fix without a time of its own takes the result's timestamp.
                    l.setTime(n.getTime() > 0 ? n.getTime() : ts);
                    onNetworkLocation(l);
                }
            }

            @Override
            public void onNlpError(int code) {
                // Errors are passed to every listener; the provider tries no other source here.
                for (FlpLocationListener l : listeners) {
                    l.onLocationError(code);
                }
            }
        });
    }

    @Override
    public void addLogger(LocationLogger logger) {
        loggers.add(logger);
    }

    @Override
    public void onGpsLocation(Location location) {
        // Invalid fixes are dropped before lastGpsAt is stamped, so they do not hold off the VDR
        // or network fallback.
        if (!LocationUtils.isValid(location)) {
            return;
        }
        lastGpsAt = SystemClock.elapsedRealtime();
        GpsCollector.getInstance().onLocation(location);
        deliver(new FLPLocation(location, FLPLocation.SOURCE_GPS));
    }

    /** Used only while GPS has been silent for DEFAULT_WAIT_10000_MS, and only if not an outlier. */
    @Override
    public void onNetworkLocation(Location networkLocation) {
        // && binds tighter than ||, so a valid fix is rejected only when a GPS fix has been seen
        // and is no older than DEFAULT_WAIT_10000_MS.
        if (!LocationUtils.isValid(networkLocation)
                || SystemClock.elapsedRealtime() - lastGpsAt <= LocationConfig.DEFAULT_WAIT_10000_MS && lastGpsAt > 0) {
            return;
        }
        NetLocation n = new NetLocation(networkLocation.getLongitude(), networkLocation.getLatitude(),
                networkLocation.getAccuracy(), networkLocation.getTime());
        if (netFilter.isOutlier(n)) {
            // Outliers are logged with their coordinates and then dropped.
            logEvent(EVENT_UPDATE, "network outlier " + n.getLon() + "," + n.getLat());
            return;
        }
        deliver(new FLPLocation(networkLocation, FLPLocation.SOURCE_NETWORK));
    }

    @Override
    public void onGpsStatus(GpsStatus gpsStatus, long fixNum) {
        GpsCollector.getInstance().onGpsStatus(gpsStatus);
    }

    @Override
    public void logEvent(long eventType, String message) {
        for (LocationLogger logger : loggers) {
            // Each logger gets the event type and the message joined by a space.
            logger.log(eventType + " " + message);
        }
    }

    private void deliver(FLPLocation location) {
        // Only longitude and latitude are copied into lastLocation, and that is what the next NLP
        // request receives.
        lastLocation = new Location("fused");
        lastLocation.setLongitude(location.getLongitude());
        lastLocation.setLatitude(location.getLatitude());
        for (FlpLocationListener l : listeners) {
            l.onLocationChanged(location);
        }
    }
}
