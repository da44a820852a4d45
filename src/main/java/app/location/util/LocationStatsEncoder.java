/*
 * Turns one location sample into compact text for statistics reporting: toCsvString and
 * toFlagString build comma-separated text from a LocationRecord, while four encoders fill a
 * LocationStats builder and return its serialized bytes as Base64. The encoders share one pattern:
 * VDR bearing and confidence only when the bearing is non-negative, a static flag only when static
 * status is non-negative, the angle difference only for recall states 0, 2 or 3, then source codes
 * mapped to a GPS status. Logging goes through the shared static logger and is skipped while it is
 * null.
 */
package app.location.util;

import android.location.Location;
import android.util.Base64;

import java.util.Locale;

import app.location.LocationLogger;
import app.location.common.LocationUtils;
import app.location.config.VdrConfig;
import app.location.config.VdrConfigManager;
import app.location.model.LocationRecord;
import app.location.proto.LocationStats;
import app.location.proto.VdrPosition;
import com.didi.flp.v2.entity.InternalLocation;
import com.didi.vdr.entity.DidiVDRLocation;

public class LocationStatsEncoder {
    /**
     * Shared by every caller of this class; while it is null both forceLog and log drop their
     * message.
     */
    public static LocationLogger logger;
    public static void forceLog(String s) {
        if (logger != null) {
            logger.forceLog(s);
        }

    }

    /**
     * Uses a fixed locale, so the decimal separator is always a dot. For example,
     * 116.397128 at precision 5 gives 116.39713.
     */
    public static String formatDouble(double value, int precision) {
        return String.format(Locale.US, "%." + precision + "f", new Object[]{Double.valueOf(value)});
    }

    /**
     * Float counterpart of formatDouble with the same fixed locale; for example 3.456f at
     * precision 2 gives 3.46.
     */
    public static String formatFloat(float value, int precision) {
        return String.format(Locale.US, "%." + precision + "f", new Object[]{Float.valueOf(value)});
    }

    /**
     * Field order is longitude and latitude at 5 decimals, speed and bearing at 2, time, accuracy
     * at 2, then the active flag. Example: 116.397128, 39.916527, speed 3.456, bearing 90, time
     * 1000, accuracy 5, active true, with VDR bearing and static status both negative, gives
     * 116.39713,39.91653,3.46,90.00,1000,5.00,true.
     */
    public static String toCsvString(LocationRecord record, String sub, boolean isActiveGPS) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(formatDouble(record.getLongitude(), 5));
            sb.append(",");
            sb.append(formatDouble(record.getLatitude(), 5));
            sb.append(",");
            sb.append(formatFloat(record.getSpeed(), 2));
            sb.append(",");
            sb.append(formatFloat(record.getBearing(), 2));
            sb.append(",");
            sb.append(record.getTime());
            sb.append(",");
            sb.append(formatFloat(record.getAccuracy(), 2));
            sb.append(",");
            sb.append(isActiveGPS);
            // The three VDR values are added together when either one is present and use default
            // string conversion, not the fixed precision above, so a negative bearing still
            // appears when only the static status is set.
            if (record.getVdrBearing() >= 0.0f || record.getStaticStatus() >= 0) {
                sb.append(",");
                sb.append(record.getVdrBearing());
                sb.append(",");
                sb.append(record.getVdrBearingConfidence());
                sb.append(",");
                sb.append(record.getStaticStatus());
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * With usePosition the raw GPS fields are copied and no GPS status is set; otherwise source 2
     * maps to status 0, source 4 to 2, and source 1 to 1 only when replaceSpeedWithStopGPS is
     * true, while other sources leave the status unset.
     */
    @Deprecated
    public static String encodeStatsDeprecated(LocationRecord record, boolean replaceSpeedWithStopGPS, boolean isActiveGPS, boolean usePosition) {
        LocationStats.Builder builder = new LocationStats.Builder();
        if (usePosition) {
            builder.setGpsTime(record.getTime());
            builder.setGpsLongitude(record.getLongitude());
            builder.setGpsLatitude(record.getLatitude());
            builder.setGpsAltitude(record.getAltitude());
            builder.setGpsSpeed(record.getSpeed());
            builder.setGpsBearing(record.getBearing());
            builder.setGpsAccuracy(record.getAccuracy());
            builder.setActiveGps(isActiveGPS);
        } else if (record.getSource() == 2) {
            builder.setGpsStatus(0);
        } else if (record.getSource() == 4) {
            builder.setGpsStatus(2);
        } else if (record.getSource() == 1 && replaceSpeedWithStopGPS) {
            builder.setGpsStatus(1);
        }
        if (record.getVdrBearing() >= 0.0f) {
            builder.setVdrBearing(record.getVdrBearing());
            builder.setVdrBearingConfidence(record.getVdrBearingConfidence());
        }
        if (record.getStaticStatus() >= 0) {
            builder.setStatic(record.getStaticStatus() == 1);
        }
        // Recall states other than 0, 2 and 3 store the fixed value 361 instead of the recorded
        // angle difference; all four encoders apply this same rule.
        if (record.getVdrRecallState() == 0 || record.getVdrRecallState() == 2 || record.getVdrRecallState() == 3) {
            builder.setVdrAngleDiff(record.getVdrAngleDiff());
        } else {
            builder.setVdrAngleDiff(361.0f);
        }
        builder.setVdrAngleDiffThree(record.getVdrAngleDiffThree());

        // Flags 10 combine Base64.NO_WRAP (2) and Base64.URL_SAFE (8): the result is one line with
        // no line breaks, using - and _ instead of + and /.
        return Base64.encodeToString(builder.build().toByteArray(), 10);
    }

    public static String encodeLocation(InternalLocation location) {
        LocationStats.Builder builder = new LocationStats.Builder();
        // The GPS fix is copied only for scene source 2 with GPS statistics enabled; since this is
        // the first branch of the chain, such a location never gets a GPS status, even when its
        // newest GPS time is not positive and no fix is written.
        if (location.getSceneSource4Statistics() == 2 && LocationSettings.getInstance().isGpsStatisticsEnabled()) {
            Location newestGpsPos4Statistics = location.getNewestGpsPos4Statistics();
            if (newestGpsPos4Statistics.getTime() > 0) {
                builder.setGpsTime(newestGpsPos4Statistics.getTime());
                builder.setGpsLongitude(newestGpsPos4Statistics.getLongitude());
                builder.setGpsLatitude(newestGpsPos4Statistics.getLatitude());
                builder.setGpsAltitude(newestGpsPos4Statistics.getAltitude());
                builder.setGpsSpeed(newestGpsPos4Statistics.getSpeed());
                builder.setGpsBearing(newestGpsPos4Statistics.getBearing());
                builder.setGpsAccuracy(newestGpsPos4Statistics.getAccuracy());
                // Active means statistics source 3, 8, 13, 14, 15 or 16; every other value gives
                // false.
                builder.setActiveGps(location.getFlpSource4Statistics() == 3 || location.getFlpSource4Statistics() == 8 || location.getFlpSource4Statistics() == 13 || location.getFlpSource4Statistics() == 15 || location.getFlpSource4Statistics() == 16 || location.getFlpSource4Statistics() == 14);
            }
        } else if (location.getSource() == 4 || location.getSource() == 7 || location.getSource() == 5) {
            builder.setGpsStatus(0);
        } else if (location.getSource() == 6) {
            builder.setGpsStatus(2);
        } else if ((location.getSource() == 1 || location.getSource() == 12 || location.getSource() == 11) && location.getSceneSource4Statistics() == 2) {
            builder.setGpsStatus(1);
        }
        if (location.getVdrBearing() >= 0.0f) {
            builder.setVdrBearing(location.getVdrBearing());
            builder.setVdrBearingConfidence(location.getVdrBearingConfidence());
        }
        if (location.getStaticStatus() >= 0) {
            builder.setStatic(location.getStaticStatus() == 1);
        }
        if (location.getVdrRecallState() == 0 || location.getVdrRecallState() == 2 || location.getVdrRecallState() == 3) {
            builder.setVdrAngleDiff(location.getVdrAngleDiff());
        } else {
            builder.setVdrAngleDiff(361.0f);
        }
        builder.setVdrAngleDiffThree(location.getVdrAngleDiffThree());
        // Config identity fields are written only when a local VDR config exists; with none they
        // stay unset.
        VdrConfig localVdrConfig = VdrConfigManager.getInstance().getLocalConfig();
        if (localVdrConfig != null) {
            builder.setConfigVersion(localVdrConfig.getVersion());
            builder.setConfigId(localVdrConfig.getId());
            builder.setConfigScene(localVdrConfig.getScene());
            builder.setConfigMode(localVdrConfig.getMode());
            builder.setConfigSource(localVdrConfig.getSource());
        }

        return Base64.encodeToString(builder.build().toByteArray(), 10);
    }

    /**
     * Never writes GPS time, speed or altitude: replaceSpeedWithStopGPS adds only longitude,
     * latitude, accuracy and bearing, and the elevation fields are added only when
     * supportLocationV2 is exactly 1.
     */
    @Deprecated
    public static String encodeLegacy(LocationRecord record, boolean replaceSpeedWithStopGPS, int supportLocationV2) {
        LocationStats.Builder builder = new LocationStats.Builder();
        if (record.getVdrBearing() >= 0.0f) {
            builder.setVdrBearing(record.getVdrBearing());
            builder.setVdrBearingConfidence(record.getVdrBearingConfidence());
        }
        if (record.getStaticStatus() >= 0) {
            builder.setStatic(record.getStaticStatus() == 1);
        }
        if (record.getVdrRecallState() == 0 || record.getVdrRecallState() == 2 || record.getVdrRecallState() == 3) {
            builder.setVdrAngleDiff(record.getVdrAngleDiff());
        } else {
            builder.setVdrAngleDiff(361.0f);
        }
        if (record.getSource() == 2) {
            builder.setGpsStatus(0);
        } else if (record.getSource() == 4) {
            builder.setGpsStatus(2);
        }

        if (supportLocationV2 == 1) {
            builder.setSupportLocationV2(supportLocationV2);
            builder.setIsElevated(record.getIsElevated());
            builder.setEleConfidence(record.getEleConfidence());
            builder.setRelativeAltitude(record.getRelativeAltitude());
        }

        if (replaceSpeedWithStopGPS) {
            builder.setGpsLongitude(record.getLongitude());
            builder.setGpsLatitude(record.getLatitude());
            builder.setGpsAccuracy(record.getAccuracy());
            builder.setGpsBearing(record.getBearing());
        }
        if (record.getSource() == 2) {
            builder.setVdrAllSceneConfidence(record.getVdrAllSceneConfidence());
        }
        // The nested VDR position reads pos index 0 as longitude, 1 as latitude and 2 as altitude,
        // plus the first entry of a and of posa, so pos needs at least three entries and a and
        // posa at least one, or the array access throws out of this method.
        if (record.getSource() == 1 && record.getVdrLocation() != null) {
            DidiVDRLocation vdrLocation = record.getVdrLocation();
            VdrPosition.Builder vdrBuilder = new VdrPosition.Builder();
            vdrBuilder.setLongitude(vdrLocation.pos[0]);
            vdrBuilder.setLatitude(vdrLocation.pos[1]);
            vdrBuilder.setAltitude(vdrLocation.pos[2]);
            vdrBuilder.setSpeed(vdrLocation.s);
            vdrBuilder.setHeading(vdrLocation.a[0]);
            vdrBuilder.setAccuracy(vdrLocation.posa[0]);
            vdrBuilder.setTimestamp(vdrLocation.ts);
            vdrBuilder.setConfidence(vdrLocation.confidence4Use);
            builder.setVdrPosition(vdrBuilder.build());
        }
        // The extra flag is written for every record, whatever its source.
        builder.setExtraFlag(record.getExtraFlag());

        return Base64.encodeToString(builder.build().toByteArray(), 10);
    }

    /**
     * Follows the encodeLegacy layout using InternalLocation data: the statistics sources and the
     * net rollback recall state are always written, the output location only when it passes
     * LocationUtils.isValid, and an extra VDR fix only when one is present with positive
     * coordinates.
     */
    public static String encodeFull(InternalLocation location, int supportLocationV2, int vdrRecallStateSetByNetRollbackScene, Location outputLocation, float vdrMissTimeS, DidiVDRLocation extraVdrPos, int vdrMissReason) {
        LocationStats.Builder builder = new LocationStats.Builder();
        if (location.getVdrBearing() >= 0.0f) {
            builder.setVdrBearing(location.getVdrBearing());
            builder.setVdrBearingConfidence(location.getVdrBearingConfidence());
        }
        if (location.getStaticStatus() >= 0) {
            builder.setStatic(location.getStaticStatus() == 1);
        }
        if (location.getVdrRecallState() == 0 || location.getVdrRecallState() == 2 || location.getVdrRecallState() == 3) {
            builder.setVdrAngleDiff(location.getVdrAngleDiff());
        } else {
            builder.setVdrAngleDiff(361.0f);
        }
        if (location.getSource() == 4 || location.getSource() == 7 || location.getSource() == 5) {
            builder.setGpsStatus(0);
        } else if (location.getSource() == 6) {
            builder.setGpsStatus(2);
        }
        if (supportLocationV2 == 1) {
            builder.setSupportLocationV2(supportLocationV2);
            builder.setIsElevated(location.getIsElevated());
            builder.setEleConfidence(location.getEleConfidence());
            builder.setRelativeAltitude(location.getRelativeAltitude());
        }
        // This source set also includes 2, unlike the active-GPS set in encodeLocation; each field
        // re-reads the newest GPS position.
        if (location.getFlpSource4Statistics() == 3 || location.getFlpSource4Statistics() == 2 || location.getFlpSource4Statistics() == 8 || location.getFlpSource4Statistics() == 16 || location.getFlpSource4Statistics() == 15 || location.getFlpSource4Statistics() == 14 || location.getFlpSource4Statistics() == 13) {
            builder.setGpsLongitude(location.getNewestGpsPos4Statistics().getLongitude());
            builder.setGpsLatitude(location.getNewestGpsPos4Statistics().getLatitude());
            builder.setGpsAccuracy(location.getNewestGpsPos4Statistics().getAccuracy());
            builder.setGpsBearing(location.getNewestGpsPos4Statistics().getBearing());
        }
        // Scene confidence uses the same source group, 4, 5 or 7, that maps to GPS status 0 above.
        if (location.getSource() == 4 || location.getSource() == 7 || location.getSource() == 5) {
            builder.setVdrAllSceneConfidence(location.getVdrAllSceneConfidence4Use());
        }

        builder.setVdrSource(location.getVdrSource4Statistics());
        builder.setFlpSource(location.getFlpSource4Statistics());
        builder.setSceneSource(location.getSceneSource4Statistics());
        builder.setNetRollbackRecallState(vdrRecallStateSetByNetRollbackScene);

        if (outputLocation != null && LocationUtils.isValid(outputLocation)) {
            double longitude = outputLocation.getLongitude();
            double latitude = outputLocation.getLatitude();

            builder.setOutputLongitude(longitude);
            builder.setOutputLatitude(latitude);

            builder.setOutputSpeed(outputLocation.getSpeed());
            builder.setOutputBearing(outputLocation.getBearing());
            builder.setOutputAccuracy(outputLocation.getAccuracy());
            builder.setOutputLocationType(LocationUtils.getLocationType(outputLocation));
            builder.setOutputTime(outputLocation.getTime());
        }

        // The position is read from the extraVdrPos field of the passed object, not from the
        // object itself.
        if (extraVdrPos != null && extraVdrPos.extraVdrPos != null) {
            DidiVDRLocation vdrLoc = extraVdrPos.extraVdrPos;
            double [] pos = vdrLoc.pos;
            // Both coordinates must be strictly positive: a zero in either, for example pos of 0.0
            // and 39.9, leaves the extra position, miss time and miss reason all unset.
            if (pos[1] > 0 && pos[0] > 0) {
                builder.setExtraVdrLatitude(pos[1]);
                builder.setExtraVdrLongitude(pos[0]);
                builder.setExtraVdrAccuracy(vdrLoc.ekfGpsAccuracy);
                builder.setVdrMissTime(vdrMissTimeS);
                builder.setVdrMissReason(vdrMissReason);
            }
        }

        return Base64.encodeToString(builder.build().toByteArray(), 10);
    }

    /**
     * Prefix comes from sub: vdr or inertial gives nogps, gps with active GPS gives bad, anything
     * else gives nothing. The VDR bearing, its confidence and static status follow under the same
     * presence rule as toCsvString. A null sub throws inside the try and yields an empty string.
     */
    public static String toFlagString(LocationRecord record, String sub, boolean isActiveGPS) {
        try {
            StringBuilder sb = new StringBuilder();
            if ((sub.equals("vdr") || sub.equals("inertial"))) {
                sb.append("nogps");
            } else if (sub.equals("gps") && isActiveGPS) {
                sb.append("bad");
            }
            if (record.getVdrBearing() >= 0.0f || record.getStaticStatus() >= 0) {
                // A comma is added only after a non-empty prefix, so with sub set to other and
                // static status 0 the result starts directly with the bearing value.
                if (!sb.toString().equals("")) {
                    sb.append(",");
                }
                sb.append(record.getVdrBearing());
                sb.append(",");
                sb.append(record.getVdrBearingConfidence());
                sb.append(",");
                sb.append(record.getStaticStatus());
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Same null check as forceLog, but the message goes to the logger's log method.
     */
    public static void log(String s) {
        if (logger != null) {
            logger.log(s);
        }
    }
}
