// Stand-in for the maker's VDR SDK: the road link a navigation is on.
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
    public GeoPoint[] points;
}
