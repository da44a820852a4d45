// Stand-in for the maker's VDR SDK: a dead-reckoned position.
package com.didi.vdr.entity;

public class DidiVDRLocation {
    /** longitude, latitude, altitude */
    public double[] pos = new double[3];
    /** speed, m/s */
    public float s;
    /** heading first, degrees */
    public float[] a = new float[1];
    /** position accuracy first, metres */
    public float[] posa = new float[1];
    public long ts;
    public float confidence4Use;
    public float ekfGpsAccuracy;
    /** A second position the engine also reckoned, or null. */
    public DidiVDRLocation extraVdrPos;
}
