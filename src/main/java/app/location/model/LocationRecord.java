/*
 * Holds one location fix and the dead-reckoning values recorded with it as public fields. Each
 * field has a getter that returns it unchanged. Callers write the fields directly, and nothing
 * here validates or converts them.
 */
package app.location.model;

import com.didi.vdr.entity.DidiVDRLocation;

/** One output location with the VDR values recorded beside it; -1 marks a VDR bearing or static status that is not known. */
public class LocationRecord {
    /**
     * Every field except vdrBearing and staticStatus starts at the Java default, 0 or null for
     * vdrLocation, so a 0 read here looks the same as a value that was never assigned.
     */
    public double longitude;
    public double latitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float accuracy;
    public long time;
    public int source;
    public float vdrBearing = -1f;
    /**
     * Starts at 0 while vdrBearing starts at -1, so a record can show a confidence of 0 beside a
     * bearing marked unknown.
     */
    public float vdrBearingConfidence;
    public int staticStatus = -1;
    public int vdrRecallState;
    public float vdrAngleDiff;
    public float vdrAngleDiffThree;
    public int isElevated;
    public float eleConfidence;
    public float relativeAltitude;
    public float vdrAllSceneConfidence;
    /**
     * Stored by reference, and getVdrLocation returns this same object, so changes made through
     * the returned object show up in the record.
     */
    public DidiVDRLocation vdrLocation;
    public int extraFlag;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public int getSource() {
        return source;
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

    public float getVdrAllSceneConfidence() {
        return vdrAllSceneConfidence;
    }

    public DidiVDRLocation getVdrLocation() {
        return vdrLocation;
    }

    public int getExtraFlag() {
        return extraFlag;
    }
}
