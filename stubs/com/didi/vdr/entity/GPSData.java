// Stand-in for the maker's VDR SDK: one GNSS sample as the positioning engine takes it.
package com.didi.vdr.entity;

import java.util.List;

public class GPSData {
    public double mLon;
    public double mLat;
    public double mAltitude;
    public float mAccuracy;
    public long mTimestamps;
    /** Degrees in [0, 360), or -1 when the fix has none. */
    public float mBearing;
    /** m/s, or -1 when the fix has none. */
    public float mSpeed;
    public int mGpsSource;
    public long mOrderId;
    public int mSatelliteNumber;
    public int mHasAlmanacNumber;
    public int mHasEphemerisNumber;
    public int mUseInFixNumber;
    public String mSatelliteInfos;
    /** Signal-to-noise ratios of the satellites used in the fix. */
    public List<Float> snr;
}
