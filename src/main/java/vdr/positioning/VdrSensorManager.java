/*
 * Shares one set of Android sensor registrations among any number of SensorListener callbacks,
 * starting the hardware when the first listener is added and stopping it when the last is removed.
 * Events arrive on the Handler given to init, are thinned by a minimum gap per sensor, and become
 * four-float arrays of x, y, z and the microseconds since that sensor's previous delivered sample.
 * Each array then goes to every listener through the method for its sensor kind. init must run
 * before the first addListener, because starting needs the Context.
 */
package vdr.positioning;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class VdrSensorManager {

    /**
     * Kind codes chosen in onSensorChanged and switched on in notifyListeners.
     */
    private static final int ACCEL_KIND = 0;
    private static final int GYRO_KIND = 1;
    private static final int PRESSURE_KIND = 2;
    private static final int MAG_KIND = 3;

    private Context context;
    // sampling period in microseconds
    private int sampleRate = 20000;
    private SensorManager sensorManager;
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot and a listener added or removed during
     * delivery does not disturb the loop.
     */
    private CopyOnWriteArraySet<SensorListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Microsecond timestamp of the last delivered sample per sensor; 0 means none yet, so the next
     * event only seeds it. Calibrated and uncalibrated gyroscope share lastGyroTime, and
     * registerSensors registers only one of them.
     */
    private long lastAccelTime = 0;
    private long lastGyroTime = 0;
    private long lastPressureTime = 0;
    private long lastMagTime = 0;

    private volatile Handler handler = null;
    /**
     * Read once when the class loads; zero or negative turns thinning off and every event after
     * the first is delivered.
     */
    private static final long MIN_SAMPLE_INTERVAL = VdrConfig.getMinSampleInterval();


    private static class SensorManagerHolder {
        private static final VdrSensorManager INSTANCE = new VdrSensorManager();
    }

    private VdrSensorManager() {
    }

    public static VdrSensorManager getInstance() {
        return SensorManagerHolder.INSTANCE;
    }

    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private boolean hasSensor(int type) {
        // Needs sensorManager set; it is called only from registerSensors, after startSensing has
        // set it.
        List<Sensor> sensors = sensorManager.getSensorList(type);
        return sensors != null && !sensors.isEmpty();
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.values == null) return;
            {
                // SensorEvent timestamps are nanoseconds, so /1000 gives microseconds: events at 1
                // 000 000 000 ns and 1 020 000 000 ns give an interval of 20 000. A gap not above
                // MIN_SAMPLE_INTERVAL is dropped without moving lastAccelTime, so the next gap is
                // measured from the last delivered sample and grows until one passes.
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float[] values = event.values;
                    if (lastAccelTime != 0) {
                        final long interval = event.timestamp / 1000 - lastAccelTime;
                        if (MIN_SAMPLE_INTERVAL <= 0 || interval > MIN_SAMPLE_INTERVAL) {
                            float[] dt = new float[]{
                                    values[0],
                                    values[1],
                                    values[2],
                                    interval,
                            };
                            notifyListeners(dt, ACCEL_KIND);
                            lastAccelTime = event.timestamp / 1000;
                        }
                    } else {
                        lastAccelTime = event.timestamp / 1000;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                    float[] values = event.values;
                    if (lastGyroTime != 0) {
                        final long interval = event.timestamp / 1000 - lastGyroTime;
                        if (MIN_SAMPLE_INTERVAL <= 0 || interval > MIN_SAMPLE_INTERVAL) {
                            float[] dt = new float[]{
                                    values[0],
                                    values[1],
                                    values[2],
                                    interval,
                            };
                            notifyListeners(dt, GYRO_KIND);
                            lastGyroTime = event.timestamp / 1000;
                        }
                    } else {
                        lastGyroTime = event.timestamp / 1000;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                    // Uncalibrated gyroscope events carry more than three values; only the first
                    // three are passed on, under GYRO_KIND like the calibrated sensor.
                    float[] values = event.values;
                    if (lastGyroTime != 0) {
                        final long interval = event.timestamp / 1000 - lastGyroTime;
                        if (MIN_SAMPLE_INTERVAL <= 0 || interval > MIN_SAMPLE_INTERVAL) {
                            float[] dt = new float[]{
                                    values[0],
                                    values[1],
                                    values[2],
                                    interval,
                            };

                            notifyListeners(dt, GYRO_KIND);
                            lastGyroTime = event.timestamp / 1000;
                        }
                    } else {
                        lastGyroTime = event.timestamp / 1000;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                    float[] values = event.values;
                    if (lastPressureTime != 0) {
                        final long interval = event.timestamp / 1000 - lastPressureTime;
                        if (MIN_SAMPLE_INTERVAL <= 0 || interval > MIN_SAMPLE_INTERVAL) {
                            // Pressure has a single value, so slots 1 and 2 are padded with 0.
                            float[] dt = new float[]{
                                    values[0],
                                    0,
                                    0,
                                    interval,
                            };
                            notifyListeners(dt, PRESSURE_KIND);
                            lastPressureTime = event.timestamp / 1000;
                        }
                    } else {
                        lastPressureTime = event.timestamp / 1000;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    float[] values = event.values;
                    if (lastMagTime != 0) {
                        final long interval = event.timestamp / 1000 - lastMagTime;
                        if (MIN_SAMPLE_INTERVAL <= 0 || interval > MIN_SAMPLE_INTERVAL) {
                            float[] dt = new float[]{
                                    values[0],
                                    values[1],
                                    values[2],
                                    interval,
                            };
                            notifyListeners(dt, MAG_KIND);
                            lastMagTime = event.timestamp / 1000;
                        }
                    } else {
                        lastMagTime = event.timestamp / 1000;
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private boolean registerSensors() {
        try {
            // The accelerometer is required, and at least one of magnetometer or gyroscope must
            // register, or false is returned. The uncalibrated gyroscope is preferred over the
            // calibrated one.
            if (!sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sampleRate, handler)) {
                return false;
            }
            boolean isMagEnable = false;
            if (hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                isMagEnable = sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), sampleRate, handler);
            }

            boolean isGyroEnable = false;
            if (hasSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)) {
                isGyroEnable = sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED), sampleRate, handler);
            } else if (hasSensor(Sensor.TYPE_GYROSCOPE)) {
                isGyroEnable = sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), sampleRate, handler);
            }
            if (!isMagEnable && !isGyroEnable) {
                return false;
            }
            if (hasSensor(Sensor.TYPE_PRESSURE)) {
                // Pressure is optional, sampled every 1 000 000 µs (once a second), and its result
                // does not affect the return value.
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), 1000000, handler);
            }
            return true;
        } catch (Throwable e) {
            // Any error is logged and reported as false.
            Log.i("Sensor manager", "enableVDRSensor Exception " + e.toString());
        }
        return false;
    }

    private void unregisterSensors() {
        sensorManager.unregisterListener(sensorListener);
    }

    public synchronized void removeListener(SensorListener changeListener) {
        // Removing the last listener stops the sensors.
        listeners.remove(changeListener);
        if (listeners.size() == 0) {
            stopSensing();
        }
    }

    public synchronized void addListener(SensorListener changeListener) {
        // Synchronized with removeListener so the empty check and the start or stop of sensing act
        // as one step. The first listener triggers startSensing before it is added, and it is
        // added even if startup returns early or registration fails.
        if (listeners.size() == 0) {
            startSensing();
            listeners.add(changeListener);
        } else {
            try {
                if (listeners != null) {
                    listeners.add(changeListener);
                    Log.i("new_vdr", "listener size " + listeners.size());
                }
            } catch (Throwable e) {}
        }
    }

    private void startSensing() {
        // Returns without registering if init was never called or the system service is missing.
        if (context == null) {
            return;
        }
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if(sensorManager==null) return;
        } catch (Throwable e) {
            return;
        }

        // Resetting means the first event of each sensor after a restart only seeds its time
        // instead of yielding a gap that spans the stopped period.
        lastAccelTime = 0;
        lastGyroTime = 0;
        lastPressureTime = 0;
        lastMagTime = 0;
        boolean res = registerSensors();
        Log.i("Sensor manager", "start at :" + System.currentTimeMillis() + " is enable : " + res);
    }

    private void stopSensing() {
        if (context == null) {
            return;
        }
        if (sensorManager != null) {
            // One unregister call removes sensorListener from every sensor it was registered for.
            unregisterSensors();
            sensorManager = null;
        }
        listeners.clear();
        lastAccelTime = 0;
        lastGyroTime = 0;
        lastPressureTime = 0;
        lastMagTime = 0;
        Log.i("Sensor manager", "stop at :" + System.currentTimeMillis());
    }

    private void notifyListeners(float[] data, int kind) {
        // Each listener receives the same array instance; an unknown kind calls nothing.
        for (SensorListener listener : listeners) {
            switch (kind) {
                case ACCEL_KIND:
                    listener.onAccelerometer(data);
                    break;
                case GYRO_KIND:
                    listener.onGyroscope(data);
                    break;
                case PRESSURE_KIND:
                    listener.onPressure(data);
                    break;
                case MAG_KIND:
                    listener.onMagnetometer(data);
                    break;
            }
        }

    }

    public void setSampleRate(int sampleRate) {
        // Period in microseconds used for accelerometer, magnetometer and gyroscope; 20000 µs is
        // 50 Hz. It applies only to registrations made by the next startSensing.
        this.sampleRate = sampleRate;
    }

    /**
     * Each array is {x, y, z, gap}, with gap in microseconds since that sensor's previous
     * delivered sample; onPressure fills only x.
     */
    public interface SensorListener {
        void onAccelerometer(float[] data);
        void onGyroscope(float[] data);
        void onPressure(float[] data);
        void onMagnetometer(float[] data);
    }
}
