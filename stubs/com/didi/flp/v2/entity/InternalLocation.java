// Stand-in for the maker's fused-location SDK: a fused position with the values its statistics report.
package com.didi.flp.v2.entity;

import android.location.Location;

/** Sources and VDR states are the SDK's codes; -1 marks a bearing or static status that is not known. */
public class InternalLocation {
    public int source;
    public int sceneSource4Statistics;
    public int flpSource4Statistics;
    public int vdrSource4Statistics;
    public Location newestGpsPos4Statistics;
    public float vdrBearing = -1f;
    public float vdrBearingConfidence;
    public int staticStatus = -1;
    public int vdrRecallState;
    public float vdrAngleDiff;
    public float vdrAngleDiffThree;
    public int isElevated;
    public float eleConfidence;
    public float relativeAltitude;
    public float vdrAllSceneConfidence4Use;

    public int getSource() {
        return source;
    }

    public int getSceneSource4Statistics() {
        return sceneSource4Statistics;
    }

    public int getFlpSource4Statistics() {
        return flpSource4Statistics;
    }

    public int getVdrSource4Statistics() {
        return vdrSource4Statistics;
    }

    public Location getNewestGpsPos4Statistics() {
        return newestGpsPos4Statistics;
    }

    public float getVdrBearing() {
        return vdrBearing;
    }

    public float getVdrBearingConfidence() {
        return vdrBearingConfidence;
    }

    public int getStaticStatus() {
        return staticStatus;
    }

    public int getVdrRecallState() {
        return vdrRecallState;
    }

    public float getVdrAngleDiff() {
        return vdrAngleDiff;
    }

    public float getVdrAngleDiffThree() {
        return vdrAngleDiffThree;
    }

    public int getIsElevated() {
        return isElevated;
    }

    public float getEleConfidence() {
        return eleConfidence;
    }

    public float getRelativeAltitude() {
        return relativeAltitude;
    }

    public float getVdrAllSceneConfidence4Use() {
        return vdrAllSceneConfidence4Use;
    }
}
