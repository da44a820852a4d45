// Stand-in for the maker's fused-location SDK: the position handed to the app's listeners.
package com.didi.flp.data_structure;

import android.location.Location;

public class FLPLocation {
    /** GPS */
    public static final int SOURCE_GPS = 1;
    /** network positioning */
    public static final int SOURCE_NETWORK = 2;

    private final Location location;
    private final int source;

    public FLPLocation(Location location, int source) {
        this.location = location;
        this.source = source;
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public long getTime() {
        return location.getTime();
    }

    public int getSource() {
        return source;
    }
}
