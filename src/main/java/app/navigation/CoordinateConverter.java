/*
 * Converts latitude/longitude pairs between the three coordinate systems and measures distances.
 * Every converter takes latitude first and returns a new two-element array in the same order.
 * WGS84 and GCJ02 are linked by the polynomial shifts in transformLat and transformLng.
 * Conversions involving BD09 always pass through GCJ02.
 */
package app.navigation;

import java.util.Locale;

/**
 * 坐标转换工具类
 * 支持 WGS84(GPS)、GCJ02(高德/腾讯)、BD09(百度) 三种坐标系之间的转换
 */
public final class CoordinateConverter {

    public static double PI = 3.14159265358979324;
    public static double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
    public static double SEMI_MAJOR_AXIS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * Removes the fixed BD09 offsets, then adjusts radius and angle in polar form. Theta is
     * measured from the longitude axis, so sine yields latitude and cosine yields longitude.
     */
    public static double[] bd09ToGcj02(double bdLat, double bdLng) {
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{radius * Math.sin(theta), radius * Math.cos(theta)};
    }

    /**
     * This is the only converter that rounds its result, to six decimals.
     */
    public static double[] bd09ToWgs84(double bdLat, double bdLng) {
        double[] gcj02 = bd09ToGcj02(bdLat, bdLng);
        double[] wgs84 = gcj02ToWgs84(gcj02[0], gcj02[1]);
        wgs84[0] = round6(wgs84[0]);
        wgs84[1] = round6(wgs84[1]);
        return wgs84;
    }

    public static double[] gcj02ToBd09(double gcjLat, double gcjLng) {
        // Mirrors bd09ToGcj02: the polar adjustments are added instead of subtracted, and the
        // fixed offsets are added back last.
        double z = Math.sqrt(gcjLat * gcjLat + gcjLng * gcjLng) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * Approximate inverse: with G = wgs84ToGcj02Offset(gcj), the result is 2*gcj - G. Outside the
     * bounding box G equals the input, so a point at latitude 48.85, longitude 2.35 comes back
     * unchanged.
     */
    public static double[] gcj02ToWgs84(double gcjLat, double gcjLng) {
        double[] delta = wgs84ToGcj02Offset(gcjLat, gcjLng);
        return new double[]{gcjLat * 2 - delta[0], gcjLng * 2 - delta[1]};
    }

    /**
     * Points outside the bounding box pass through. Inside it, the shifts are scaled to degrees
     * using the ellipsoid curvature at the given latitude.
     */
    public static double[] wgs84ToGcj02(double wgsLat, double wgsLng) {
        if (isOutOfChina(wgsLat, wgsLng)) {
            return new double[]{wgsLat, wgsLng};
        }
        double dLat = transformLat(wgsLng - 105.0, wgsLat - 35.0);
        double dLng = transformLng(wgsLng - 105.0, wgsLat - 35.0);
        double magic = Math.sin(wgsLat / 180.0 * PI);
        double sqrtMagic = Math.sqrt(1 - ECCENTRICITY_SQUARED * magic * magic);
        double dLatOffset = dLat * 180.0 / (SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED) / (sqrtMagic * sqrtMagic * sqrtMagic) * PI);
        double dLngOffset = dLng * 180.0 / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(wgsLat / 180.0 * PI) * PI);
        return new double[]{wgsLat + dLatOffset, wgsLng + dLngOffset};
    }

    public static double[] wgs84ToBd09(double wgsLat, double wgsLng) {
        double[] gcj02 = wgs84ToGcj02(wgsLat, wgsLng);
        return gcj02ToBd09(gcj02[0], gcj02[1]);
    }

    /**
     * Uses Locale.US so the decimal separator is a dot that Double.valueOf can parse;
     * 39.9087654321 becomes 39.908765.
     */
    public static double round6(double value) {
        return Double.valueOf(String.format(Locale.US, "%.6f", value));
    }

    /**
     * Returns the converted position itself, the same value wgs84ToGcj02 gives, which gcj02ToWgs84
     * relies on.
     */
    public static double[] wgs84ToGcj02Offset(double wgsLat, double wgsLng) {
        if (isOutOfChina(wgsLat, wgsLng)) {
            return new double[]{wgsLat, wgsLng};
        }
        double dLat = transformLat(wgsLng - 105.0, wgsLat - 35.0);
        double dLng = transformLng(wgsLng - 105.0, wgsLat - 35.0);
        double magic = Math.sin(wgsLat / 180.0 * PI);
        double sqrtMagic = Math.sqrt(1 - ECCENTRICITY_SQUARED * magic * magic);
        double dLatOffset = dLat * 180.0 / (SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED) / (sqrtMagic * sqrtMagic * sqrtMagic) * PI);
        double dLngOffset = dLng * 180.0 / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(wgsLat / 180.0 * PI) * PI);
        return new double[]{wgsLat + dLatOffset, wgsLng + dLngOffset};
    }

    /**
     * Callers pass longitude minus 105 as x and latitude minus 35 as y; the sum is later scaled
     * into a latitude shift.
     */
    public static double transformLat(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return result;
    }

    /**
     * Takes the same inputs as transformLat; its periodic terms depend on x only.
     */
    public static double transformLng(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return result;
    }

    /**
     * A plain rectangle test: true as soon as either coordinate leaves its bounds.
     */
    public static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Great-circle distance in metres between two points (haversine, mean earth radius).
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // One degree of latitude at equal longitude gives about 111,195 metres.
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
