// Stand-in for the maker's fused-location SDK: a network (cell/Wi-Fi) position.
package com.didi.flp.data_structure;

public class NetLocation {
    private final double lon;
    private final double lat;
    private final float accuracy;
    private final long time;

    public NetLocation(double lon, double lat, float accuracy, long time) {
        this.lon = lon;
        this.lat = lat;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
