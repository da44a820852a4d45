package vdr.positioning.engine;

import android.content.Context;

import app.proto.report.Record;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.GPSData;

import java.util.List;

/**
 * Dead reckoning between GNSS fixes. A fix sets position, speed and heading; each gyroscope sample
 * (kind 1: rates in rad/s, then the interval in µs) turns the heading by the z rate and moves the
 * position on at the last speed. Samples of the other kinds (0 accelerometer, 2 pressure,
 * 3 magnetometer) and the NMEA sentences are taken but not used for the position.
 */
public class PositioningEngine {

    private static final double METRES_PER_DEGREE = 111320.0;

    private static PositioningEngine instance;

    private String tag;
    private String name;
    private int mode;
    private int flag;
    private long intervalMs;
    private volatile boolean running;
    private long orderId;
    private DidiVDRLocation position;

    public static synchronized PositioningEngine getInstance(Context context) {
        if (instance == null) {
            instance = new PositioningEngine();
        }
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Milliseconds between the positions the engine is asked for. */
    public void setInterval(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Each start is a new run with its own order id and no position until its first fix. */
    public synchronized void start() {
        running = true;
        orderId++;
        position = null;
    }

    public synchronized void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public long getOrderId() {
        return orderId;
    }

    public synchronized void onGpsData(GPSData data, List<Record> sentences) {
        if (!running) {
            return;
        }
        DidiVDRLocation p = new DidiVDRLocation();
        p.pos = new double[]{data.mLon, data.mLat, data.mAltitude};
        p.s = Math.max(data.mSpeed, 0f);
        p.a[0] = data.mBearing >= 0 ? data.mBearing : position != null ? position.a[0] : 0f;
        p.posa[0] = data.mAccuracy;
        p.ekfGpsAccuracy = data.mAccuracy;
        p.ts = data.mTimestamps;
        p.confidence4Use = 1f;
        position = p;
    }

    public synchronized void onSensorData(float[] data, int kind) {
        if (!running || position == null || kind != 1) {
            return;
        }
        double seconds = data[3] / 1e6;
        float heading = (float) ((position.a[0] - Math.toDegrees(data[2]) * seconds) % 360.0);
        position.a[0] = heading < 0 ? heading + 360f : heading;
        double metres = position.s * seconds;
        double rad = Math.toRadians(position.a[0]);
        position.pos[1] += metres * Math.cos(rad) / METRES_PER_DEGREE;
        position.pos[0] += metres * Math.sin(rad) / (METRES_PER_DEGREE * Math.cos(Math.toRadians(position.pos[1])));
        position.ts += (long) (seconds * 1000);
        position.posa[0] += (float) (metres * 0.05);
        position.confidence4Use = Math.max(0f, position.confidence4Use - (float) (seconds * 0.05));
    }

    /** A copy of the reckoned position, or null before this run's first fix. */
    public synchronized DidiVDRLocation getLocation() {
        if (position == null) {
            return null;
        }
        DidiVDRLocation copy = new DidiVDRLocation();
        copy.pos = position.pos.clone();
        copy.s = position.s;
        copy.a = position.a.clone();
        copy.posa = position.posa.clone();
        copy.ts = position.ts;
        copy.confidence4Use = position.confidence4Use;
        copy.ekfGpsAccuracy = position.ekfGpsAccuracy;
        return copy;
    }
}
