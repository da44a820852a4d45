/*
 * Buffers the newest GGA sentences from a raw NMEA stream and reads a value from the latest one
 * when its position matches a Location supplied earlier. onNmeaSentence filters the input into a
 * rolling buffer of at most five entries. setLastLocation stores the reference fix, getNmeaSpeed
 * compares the two, and clear empties both.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.navigation.CoordinateConverter;

import java.util.concurrent.CopyOnWriteArrayList;

public class NmeaParser {

    public final static int MAX_NMEA_MESSAGES = 5;
    public Context context = null;
    /**
     * A copy-on-write list, so readers can iterate while another thread appends; every write
     * copies the array, which stays small under the cap.
     */
    public CopyOnWriteArrayList<NmeaMessage> nmeaMessages = new CopyOnWriteArrayList<>();
    /**
     * Reference fix for getNmeaSpeed. It is null until setLastLocation is called and again after
     * clear, and while it is null getNmeaSpeed returns -1.
     */
    public Location lastLocation;

    /**
     * 构造方法注入上下文
     */
    public NmeaParser(Context context) {
        this.context = context;
    }

    /**
     * 添加一条nmea缓存的消息，判断缓存的长度是否大于需要缓存的上限，如果是，则移除最前面一条
     */
    private void addMessage(CopyOnWriteArrayList<NmeaMessage> nmeaMessages, String s,
            long timestamp) {
        // At the cap of 5, the oldest entry at index 0 is dropped first, so the list keeps the
        // five newest entries in arrival order.
        if (nmeaMessages.size() >= MAX_NMEA_MESSAGES) {
            nmeaMessages.remove(0);
        }
        // callbackTime is the wall-clock time of buffering; timestamp is whatever the caller
        // passed.
        nmeaMessages.add(new NmeaMessage(System.currentTimeMillis(), timestamp, s));
    }

    /**
     * 清空缓存的nmea消息
     */
    public synchronized void clear() {
        nmeaMessages.clear();
        lastLocation = null;
    }

    /**
     * 取出最后一条nmea数据
     */
    public NmeaMessage getLatestMessage() {
        if (nmeaMessages.size() > 0) {
            return nmeaMessages.get(nmeaMessages.size() - 1);
        }
        return null;
    }

    public float getNmeaSpeed() {
        // Read once into a local so a concurrent clear or setLastLocation can't swap the reference
        // between the null check and its use.
        Location loc = lastLocation;
        NmeaMessage nmeaMessage = getLatestMessage();
        if (nmeaMessage == null) {
            return -1.0f;
        }
        String msg = nmeaMessage.getMessage();
        if (loc == null) {
            return -1.0f;
        }
        try {
            // Fields by index: 2 is latitude, 3 its hemisphere, 4 longitude, 5 its hemisphere, and
            // 8 the returned value. A short sentence or an empty hemisphere field throws and ends
            // in -1.
            String[] gga = msg.split(",");
            String latStr = gga[2];
            String lngStr = gga[4];
            if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)) {
                return -1.0f;
            }
            double latVal = Double.parseDouble(latStr);
            double lngVal = Double.parseDouble(lngStr);
            double lat = toDegrees(latVal);
            double lng = toDegrees(lngVal);
            if ('S' == gga[3].charAt(0)) {
                lat = -lat;
            }
            if ('W' == gga[5].charAt(0)) {
                lng = -lng;
            }
            // The result is read as latitude first, then longitude.
            double[] gcjLatLng = CoordinateConverter.wgs84ToGcj02(lat, lng);
            double gcjLat = gcjLatLng[0];
            double gcjLng = gcjLatLng[1];
            // Both converted coordinates must lie within 1e-6 degrees of the stored fix; otherwise
            // the method returns -1.
            double latDiff = Math.abs(gcjLat - loc.getLatitude());
            double lngDiff = Math.abs(gcjLng - loc.getLongitude());
            if (latDiff < 1e-6 && lngDiff < 1e-6) {
                String speedStr = gga[8];
                if (!TextUtils.isEmpty(speedStr)) {
                    return Float.parseFloat(speedStr);
                }
            }
        } catch (Exception ignore) {
        }
        return -1.0f;
    }

    public void setLastLocation(Location l) {
        lastLocation = l;
    }

    /**
     * 提取nmea原始字符串中的GGA数据
     */
    public void onNmeaSentence(String s, long timestamp) {
        if (s == null) {
            return;
        }
        // Only text starting with "$G" passes. Characters 3 to 5 of the first field must read GGA,
        // so $GPGGA and $GNGGA are kept and $GPRMC is not; a first field shorter than six
        // characters throws and is dropped.
        if (!s.startsWith("$G")) {
            return;
        }
        try {
            String sub = s.split(",")[0].substring(3, 6);
            if ("GGA".equals(sub)) {
                addMessage(nmeaMessages, s, timestamp);
            }
        } catch (Exception ignore) {
            return;
        }
    }

    /**
     * Turns NMEA ddmm.mmmm into decimal degrees, for example 3958.5 gives val 39 and min 58.5, so
     * 39 + 58.5 / 60 = 39.975. The caller applies the hemisphere sign.
     */
    private double toDegrees(double nmeaLlVal) {
        int val = (int) (nmeaLlVal / 100);
        double min = nmeaLlVal - val * 100;
        return val + min / 60.0;
    }

    /**
     * 封装nmea数据的实体类
     */
    public static class NmeaMessage {

        public long callbackTime;
        public long timestamp;
        public String message;

        public NmeaMessage(long callbackTime, long timestamp, String message) {
            this.callbackTime = callbackTime;
            this.timestamp = timestamp;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "NmeaMessage{" +
                    "callbackTime=" + callbackTime +
                    ", timestamp=" + timestamp +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
