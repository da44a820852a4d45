// Stand-in for the maker's location SDK: one fix, in GCJ-02 like the SDK's, made from an Android Location.
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import app.navigation.CoordinateConverter;

public class DIDILocation {

    private final Location location;
    private final double latitude;
    private final double longitude;

    public DIDILocation(Location location) {
        this.location = location;
        double[] gcj = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        latitude = gcj[0];
        longitude = gcj[1];
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public long getTime() {
        return location.getTime();
    }

    /** 1 when the fix comes from a mock provider, else 0. */
    @SuppressWarnings("deprecation")
    public int isMockGps() {
        return location.isFromMockProvider() ? 1 : 0;
    }

    public String getProvider() {
        return location.getProvider();
    }
}
