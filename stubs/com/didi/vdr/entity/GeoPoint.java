// Stand-in for the maker's VDR SDK: a route point.
package com.didi.vdr.entity;

public class GeoPoint {
    public final double lat;
    public final double lng;

    public GeoPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
