/*
 * Feeds one PositioningEngine with location fixes, satellite status, the newest NMEA sentences and
 * motion sensor samples. start() registers a sensor listener with VdrSensorManager, gets the
 * engine and subscribes to NMEA messages on the caller's Handler, and stop() undoes these steps in
 * roughly reverse order. Callers push fixes and satellite status through onLocation and
 * onGpsStatus, which both write into one reused GPSData object, so the satellite counts from the
 * last status travel with the next fix. Each fix also carries whichever GGA, GSA, RMC and VTG
 * records were last parsed. init and setInterval must run before start.
 */
package vdr.positioning;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.didi.vdr.entity.GPSData;

import vdr.positioning.engine.PositioningEngine;
import app.proto.report.Record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpsCollector {

    private Context context;
    private LocationManager locationManager;
    /**
     * Typed as Object and cast to OnNmeaMessageListener only inside the SDK_INT >= N checks, where
     * that interface is available.
     */
    private Object nmeaListener;

    /**
     * Newest sentence of each kind, replaced on every match and cleared only by stop(); a fix
     * sends whichever are present, so one sentence can go out with several fixes.
     */
    private Record ggaSentence;
    private Record gsaSentence;
    private Record rmcSentence;
    private Record vtgSentence;

    private volatile boolean started = false;
    /**
     * Zero means unset and makes start() return without doing anything.
     */
    private long interval = 0;
    private volatile Handler handler = null;

    /**
     * One instance reused for every fix and status update; the engine receives this same object on
     * each onLocation call.
     */
    private GPSData gpsData = new GPSData();
    /**
     * elapsedRealtime of the last engine mode change; onGpsStatus describes every satellite, used
     * or not, for 90 s after it.
     */
    private long lastStartTime = 0;

    private PositioningEngine engine;
    private VdrSensorManager sensorProvider;


    private static class GpsCollectorHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE once, on the first getInstance() call.
         */
        private static final GpsCollector INSTANCE = new GpsCollector();
    }

    private GpsCollector() {
    }

    public static GpsCollector getInstance() {
        return GpsCollectorHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param handler 用户在必要的地方实例化一个handler，并传入
     */
    public void init(Context context, Handler handler) {
        // start() reads both fields, so this must run first; the handler is also where sensor and
        // NMEA callbacks are delivered.
        this.context = context;
        this.handler = handler;
    }

    /**
     * @param interval 秒为单位
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setEngineTag(String tag) {
        if (engine != null)
            engine.setTag(tag);
    }

    public void setEngineMode(int mode) {
        if (engine != null) {
            engine.setMode(mode);
            // Restarting this clock opens a fresh 90-second window in which onGpsStatus also
            // describes satellites not used in the fix.
            lastStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void setEngineFlag(int flag) {
        if (engine != null)
            engine.setFlag(flag);
    }

    public void setEngineName(String name) {
        if (engine != null)
            engine.setName(name);
    }

    public void start() {
        // Returns quietly until setInterval has stored a non-zero value, and again while already
        // started.
        if (interval == 0) return;
        if (started) return;
        try {
            // Adding the first listener starts the hardware sensors; samples that arrive before
            // engine is assigned below are dropped by feedSensorSample.
            sensorProvider = VdrSensorManager.getInstance();
            sensorProvider.init(context, handler);
            sensorProvider.addListener(sensorListener);

            engine = PositioningEngine.getInstance(context);
            // interval is held in seconds and the engine takes milliseconds: setInterval(2)
            // becomes 2000.
            engine.setInterval(interval * 1000);

            startNmeaListener();
            engine.start();
            // Set only after every step succeeded; any throwable leaves started false so a later
            // start() tries again.
            started = true;
        } catch (Throwable e) {
            started = false;
        }
    }

    public void stop() {
        if (!started) return;
        try {
            // NMEA updates are removed before the stored sentences are cleared, and the sensor
            // listener is removed last; removing the final listener also stops the sensors in
            // VdrSensorManager.
            stopNmeaListener();
            clearSentences();
            if (engine != null) {
                if (engine.isRunning()) {
                    engine.stop();
                    engine = null;
                }
            }
            if (sensorProvider != null) {
                sensorProvider.removeListener(sensorListener);
                sensorProvider = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reset even if a step above threw, so start() can run again.
        started = false;
    }

    public void onLocation(Location loc) {
        // updateGpsData runs even without an engine, but the fix is forwarded only while engine is
        // set; the order id is read from the engine right before each hand-off.
        updateGpsData(loc);
        if (engine != null) {
            if (gpsData != null) {
                gpsData.mOrderId = engine.getOrderId();
                engine.onGpsData(gpsData, collectSentences());
            }
        }
    }

    public void onGpsStatus(GpsStatus gpsStatus) {
        if (gpsData == null) return;
        if (gpsStatus == null) return;

        Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();

        // Counts restart from zero on each status: three satellites with two used in the fix give
        // mSatelliteNumber 3, mUseInFixNumber 2 and two SNR values in iteration order.
        gpsData.mSatelliteNumber = 0;
        gpsData.mHasAlmanacNumber = 0;
        gpsData.mHasEphemerisNumber = 0;
        gpsData.mUseInFixNumber = 0;
        gpsData.mSatelliteInfos = "";

        // The list is cleared and refilled rather than replaced, so any holder of it sees the new
        // values.
        if (gpsData.snr != null)
            gpsData.snr.clear();
        else
            gpsData.snr = new ArrayList<>();

        StringBuilder sbGsv = new StringBuilder();
        while (it.hasNext()) {
            GpsSatellite gs = it.next();
            if (gs.usedInFix()) {
                gpsData.mUseInFixNumber++;
                gpsData.snr.add(gs.getSnr());
            }
            if (gs.hasAlmanac()) {
                gpsData.mHasAlmanacNumber++;
            }
            if (gs.hasEphemeris()) {
                gpsData.mHasEphemerisNumber++;
            }
            gpsData.mSatelliteNumber++;

            // Within 90 000 ms of the last setEngineMode every satellite is described; after that,
            // describeSatellite returns an empty builder for satellites not used in the fix. With
            // lastStartTime still 0 the difference is the time since boot.
            sbGsv.append(describeSatellite(gs, SystemClock.elapsedRealtime() - lastStartTime < 1000 * 90));
        }
        gpsData.mSatelliteInfos = sbGsv.toString();
    }

    public void onSentence(long timestamp, String nmea) {
    }

    /**
     * Maps each callback to the engine's type code: 0 accelerometer, 1 gyroscope, 2 pressure, 3
     * magnetometer, the same numbers as the kind constants in VdrSensorManager.
     */
    private VdrSensorManager.SensorListener sensorListener = new VdrSensorManager.SensorListener() {
        @Override
        public void onAccelerometer(float[] data) {
            feedSensorSample(data,0);
        }

        @Override
        public void onGyroscope(float[] data) {
            feedSensorSample(data,1);
        }

        @Override
        public void onPressure(float[] data) {
            feedSensorSample(data,2);
        }

        @Override
        public void onMagnetometer(float[] data) {
            feedSensorSample(data,3);
        }
    };

    /**
     * Runs only on API 24 (N) and above; on older devices no sentences are stored and
     * collectSentences returns an empty list. Any exception is swallowed, so start() continues
     * without NMEA.
     */
    private void startNmeaListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                nmeaListener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String message, long timestamp) {
                        parseNmeaSentence(message, timestamp);
                    }
                };
                locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener, handler);

            }
        } catch (Exception e) {
        }
    }

    private void stopNmeaListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (locationManager != null && nmeaListener != null) {
                    locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
                    locationManager = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new list on each call in the fixed order GGA, GSA, RMC, VTG, leaving out kinds not
     * yet seen.
     */
    private List<Record> collectSentences() {
        List<Record> sentences = new ArrayList<>();
        if (ggaSentence != null)
            sentences.add(ggaSentence);
        if (gsaSentence != null)
            sentences.add(gsaSentence);
        if (rmcSentence != null)
            sentences.add(rmcSentence);
        if (vtgSentence != null)
            sentences.add(vtgSentence);
        return sentences;
    }

    private void clearSentences() {
        ggaSentence = null;
        gsaSentence = null;
        rmcSentence = null;
        vtgSentence = null;
    }

    /**
     * Bearing and speed become -1 when the fix lacks them, and a bearing of 360 or more is stored
     * as 0. A null location throws at the first read and is swallowed, leaving the previous fix's
     * values in place.
     */
    private void updateGpsData(Location locationData) {
        try {
            gpsData.mLon = locationData.getLongitude();
            gpsData.mLat = locationData.getLatitude();
            gpsData.mAltitude = locationData.getAltitude();
            gpsData.mAccuracy = locationData.getAccuracy();
            gpsData.mTimestamps = locationData.getTime();
            if (locationData.hasBearing()) {
                gpsData.mBearing = locationData.getBearing();
                if (gpsData.mBearing >= 360) {
                    gpsData.mBearing = 0;
                }
            } else
                gpsData.mBearing = -1;
            if (locationData.hasSpeed())
                gpsData.mSpeed = locationData.getSpeed();
            else
                gpsData.mSpeed = -1;
            gpsData.mTimestamps = locationData.getTime();
            if (locationData.getExtras() != null)
                gpsData.mGpsSource = locationData.getExtras().getInt("didi_gps_source", 0);
        } catch (Throwable e) {
        }
    }

    // 格式: [usedInFix hasAlmanac hasEphemeris azimuth elevation prn snr]
    private StringBuilder describeSatellite(GpsSatellite gpsSatellite, boolean isFillBlank) {
        // Returns an empty builder for a null satellite, or an unused one while isFillBlank is
        // false. Otherwise a used satellite with almanac, no ephemeris, azimuth 120, elevation 35,
        // PRN 7 and SNR 40 gives "[1 1 0 120.0 35.0 7 40.0]", since azimuth, elevation and SNR are
        // floats.
        StringBuilder sbGsv = new StringBuilder();
        if (gpsSatellite != null && (gpsSatellite.usedInFix() || isFillBlank)) {
            sbGsv.append("[");
            if (gpsSatellite.usedInFix())
                sbGsv.append("1 ");
            else
                sbGsv.append("0 ");
            if (gpsSatellite.hasAlmanac())
                sbGsv.append("1 ");
            else
                sbGsv.append("0 ");
            if (gpsSatellite.hasEphemeris())
                sbGsv.append("1 ");
            else
                sbGsv.append("0 ");

            sbGsv.append(gpsSatellite.getAzimuth());
            sbGsv.append(" ");
            sbGsv.append(gpsSatellite.getElevation());
            sbGsv.append(" ");
            sbGsv.append(gpsSatellite.getPrn());
            sbGsv.append(" ");
            sbGsv.append(gpsSatellite.getSnr());
            sbGsv.append("]");
        }
        return sbGsv;
    }

    private void parseNmeaSentence(String sentence, long timestamp) {
        if (sentence == null) return;
        if (!sentence.startsWith("$G")) return;
        String header;
        try {
            // The three letters after "$" and the two-letter talker pick the slot: "$GPGGA,..."
            // and "$GNGGA,..." both give "GGA". A first field shorter than six characters throws
            // and the sentence is ignored, as are kinds such as GSV.
            header = sentence.split(",")[0].substring(3, 6);
            if ("GGA".equals(header)) {
                ggaSentence = new Record.Builder().label(sentence).timestamp(timestamp).build();
            } else if ("GSA".equals(header)) {
                gsaSentence = new Record.Builder().label(sentence).timestamp(timestamp).build();
            } else if ("RMC".equals(header)) {
                rmcSentence = new Record.Builder().label(sentence).timestamp(timestamp).build();
            } else if ("VTG".equals(header)) {
                vtgSentence = new Record.Builder().label(sentence).timestamp(timestamp).build();
            }
        } catch (Exception e) {
        }
    }

    private void feedSensorSample(float[] data, int type) {
        // Samples are dropped while engine is null.
        if (engine != null)
            engine.onSensorData(data, type);
    }
}
