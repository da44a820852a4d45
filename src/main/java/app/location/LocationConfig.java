/*
 * Holds shared constants for the location code: boolean flags, JSON punctuation, string keys for
 * record fields and configuration switches, model file names, numeric codes and time values. All
 * members are static and read through the class name. Most are final compile-time constants. The
 * four wait values declared without final are ordinary static fields that can be reassigned at run
 * time.
 */
package app.location;

public class LocationConfig {

    /**
     * FLAG_ENABLED and FLAG_DISABLED are just the literals true and false.
     */
    public static final boolean FLAG_ENABLED = true;

    public static final boolean FLAG_DISABLED = false;

    /**
     * JSON punctuation is held as one-character strings so it can join keys and values by plain
     * string concatenation; these constants do no escaping.
     */
    public static final String JSON_OPEN = "{";

    public static final String JSON_CLOSE = "}";

    public static final String JSON_COMMA = ",";

    public static final String JSON_COLON = ":";

    public static final String JSON_ARRAY_OPEN = "[";

    public static final String JSON_ARRAY_CLOSE = "]";

    /**
     * Short field names such as lon, lat, dir, spd and acy. String matching is case-sensitive, so
     * writers and readers must use these exact spellings.
     */
    public static final String SAMPLE_TIME_KEY = "sample_time";

    public static final String TIME_MS_KEY = "time_ms";

    public static final String LON_KEY = "lon";

    public static final String LAT_KEY = "lat";

    public static final String DIRECTION_KEY = "dir";

    public static final String SPEED_KEY = "spd";

    public static final String ACCURACY_KEY = "acy";

    /**
     * Limit keys, then minimum and maximum interval keys for the normal and fusion cases; each
     * bound is its own key, so each is looked up separately.
     */
    public static final String ACC_LIMIT_KEY = "acc_limit";

    public static final String MM_DIST_LIMIT_KEY = "mm_dist_limit";

    public static final String NORMAL_MIN_INTERVAL_KEY = "normal_min_interval";

    public static final String NORMAL_MAX_INTERVAL_KEY = "normal_max_interval";

    public static final String FUSION_MIN_INTERVAL_KEY = "fusion_min_interval";

    public static final String FUSION_MAX_INTERVAL_KEY = "fusion_max_interval";

    public static final String GPS_KEY = "gps";

    public static final String FUSED_KEY = "fused";

    public static final String VDR_B_KEY = "vdr_b";

    public static final String VDR_B_CONF_KEY = "vdr_b_conf";

    /**
     * Unlike most keys here, these two use mixed case, so "nSatNum" and "nsatnum" would be
     * different keys.
     */
    public static final String SAT_NUM_KEY = "nSatNum";

    public static final String SNR_KEY = "Snr";

    public static final String STAGE_KEY = "stg";

    public static final String VDR_STATIC_KEY = "vdr_static";

    public static final String TIMESTAMP_KEY = "ts";

    public static final String VDR_LOC_INVALID_KEY = "vdr_loc_invalid";

    public static final String VDR_LOC_ERROR_KEY = "vdr_loc_error";

    public static final String FLP_UPDATE_GPS_ERROR_KEY = "flp_update_gps_error";

    public static final String QUALITY_KEY = "quality";

    public static final String PHONE_TYPE_KEY = "phone_type";

    /**
     * From here on, keys carry differing prefixes and cases (some lower case with a prefix, some
     * all upper case), so each string must be copied exactly and not rebuilt from a pattern.
     */
    public static final String USE_FUSION_LOC_KEY = "flpsdk_use_fusion_loc";

    public static final String NO_FUSION_BY_GPS_BEARING_KEY = "no_fusion_by_gps_bearing";

    public static final String LOC_LINE_COUNT_KEY = "LOC_LINE_COUNT";

    public static final String NO_FUSION_BY_VDR_ANGLE_KEY = "no_fusion_by_vdr_angle";

    public static final String FILTER_COUNT_MAX_KEY = "FILTER_COUNT_MAX";

    public static final String FILTER_ANGLE_MAX_KEY = "FILTER_ANGLE_MAX";

    public static final String REQUEST_APOLLO_AB_KEY = "flpsdk_request_apollo_ab";

    public static final String UPDATE_TUNNEL_KEY = "flpsdk_update_tunnel";

    /**
     * Model file names with the version inside the string, such as v4 and v5; a new model version
     * needs a new string here.
     */
    public static final String RECALL_LINK_MODEL_FILE = "recall_link_v4.model";

    public static final String RANK_LINK_MODEL_FILE = "rank_link_v5.model";

    public static final String NO_FUSION_BY_LINK_DIRECTION_KEY = "no_fusion_by_link_direction";

    public static final String FILTER_SPEED_MAX_KEY = "FILTER_SPEED_MAX";

    public static final String READ_FISHBONE_KEY = "flpsdk_read_fishbone";

    public static final String VDR_STRATEGY_KEY = "flpsdk_vdr_strategy";

    public static final String ELEVATED_ROAD_DETECTION_KEY = "vdrsdk_elevated_road_detaction";

    public static final String FILTER_HDOP_MAX_KEY = "FILTER_HDOP_MAX";

    public static final String VDR_FILTER_BAD_GPS_KEY = "didi_vdr_filter_bad_gps";

    /**
     * Five constants hold the same string "enable", each declared after a related key. Because
     * their values are equal, comparing by value can't tell which switch an "enable" belongs to.
     */
    public static final String VDR_FILTER_BAD_GPS_ENABLE_KEY = "enable";

    public static final String START_BLUETOOTH_TRANSFER_KEY = "locsdk_start_bluetooth_transfer";

    public static final String VDR_SENSOR_SAMPLE_KEY = "VDR_SENSOR_SAMPLE";

    public static final String GPS_QUALITY_MODEL_FILE = "gps_quality_flp4.model";

    public static final String OBS_MODEL_FILE = "obs_flp4.model";

    public static final String USE_BT_ABSOLUTE_LOC_KEY = "flpsdk_use_bluetooth_absolute_loc";

    /**
     * Threshold, timing and angle keys for the GNSS settings that follow.
     */
    public static final String GNSS_RELATIVE_THRESHOLD_KEY = "gnss_relative_threshold_value";

    public static final String GNSS_ABSOLUTE_THRESHOLD_KEY = "gnss_absolute_threshold_value";

    public static final String GNSS_SHADE_IDENTIFY_KEY = "flpsdk_gnss_shade_identify";

    public static final String GNSS_SHADE_ENABLE_KEY = "enable";

    public static final String IDENTIFY_TIME_KEY = "identify_time";

    public static final String GNSS_INFO_VALID_TIME_KEY = "gnss_info_valid_time";

    public static final String GNSS_RELATIVE_LINE_ANGLE_KEY = "gnss_relative_line_angle";

    public static final String GNSS_RELATIVE_CHANGE_INTERVAL_KEY = "gnss_relative_change_interval";

    public static final String NLP_REQUEST_CONFIGURE_KEY = "flpsdk_nlp_request_configure";

    public static final String UPDATE_TUNNEL_ENABLE_KEY = "enable";

    public static final String USE_BT_LOC_RELATIVE_TIME_KEY = "flpsdk_use_bt_loc_relative_time";

    public static final String NEW_BAD_GPS_KEY = "flp_sdk_new_bad_gps";

    public static final String NEW_BAD_GPS_ENABLE_KEY = "enable";

    public static final String SENSOR_TRACE_FOR_TEST_KEY = "flpsdk_sensor_trace_for_test";

    public static final String UPLOAD_BT_LOCATION_STATISTICS_KEY = "flpsdk_upload_bluetooth_location_4_statistics";

    /**
     * Four apply_ keys that differ only in their suffix.
     */
    public static final String APPLY_LOC_KEY = "apply_loc";

    public static final String APPLY_FUSION_KEY = "apply_fusion";

    public static final String APPLY_V2P_KEY = "apply_v2p";

    public static final String APPLY_VDR_KEY = "apply_vdr";

    public static final String FILTER_GPS_USING_BT_LOC_KEY = "flpsdk_filter_gps_using_bt_loc";

    public static final String FILTER_TUNNEL_GPS_NO_SAT_KEY = "flpsdk_filter_tunnel_gps_without_satellites";

    public static final String FILTER_TUNNEL_ENABLE_KEY = "enable";

    public static final String LOC_LINE_ANGLE_CHANGED_MAX_KEY = "LOC_LINE_ANGLE_CHANGED_MAX";

    public static final String USE_LOC_IN_TUNNEL_KEY = "flp_use_loc_in_tunnel";

    public static final String USE_LOC_EXITING_TUNNEL_KEY = "flp_use_loc_exiting_tunnel";

    public static final String USE_NEW_V2P_KEY = "flpsdk_use_new_v2p";

    public static final String FUSION_STRATEGY_KEY = "flpsdk_fusion_strategy";

    /**
     * Six keys sharing one prefix, from GPS_SOURCE_KEY through NMEA_GGA_HDOP_KEY.
     */
    public static final String GPS_SOURCE_KEY = "didi_gps_source";

    public static final String BT_LOC_SOURCE_KEY = "didi_bt_loc_source";

    public static final String BT_LOC_ELAPSED_REALTIME_KEY = "didi_bt_loc_elapsed_realtime";

    public static final String SIGNAL_LEVEL_KEY = "didi_signal_level";

    public static final String FIX_SATELLITE_NUM_KEY = "didi_fix_satellite_num";

    public static final String NMEA_GGA_HDOP_KEY = "didi_nmea_gga_hdop";

    /**
     * These codes are typed as byte, running from -1 to 4, so they fit byte fields and arrays
     * without a cast; compared with an int of the same number, they are equal after widening.
     */
    public static final byte CODE_MINUS_ONE = -1;

    public static final byte CODE_ZERO_BYTE = 0;

    public static final byte CODE_ONE_BYTE = 1;

    public static final byte CODE_TWO_BYTE = 2;

    public static final byte CODE_THREE_BYTE = 3;

    public static final byte CODE_FOUR_BYTE = 4;

    /**
     * Int codes 0 to 3 kept apart from the plain CODE_ series.
     */
    public static final int CODE_ZERO_ALT = 0;

    public static final int CODE_ONE_ALT = 1;

    public static final int CODE_TWO_ALT = 2;

    public static final int CODE_THREE_ALT = 3;

    /**
     * Plain and _VDR names can share a value: CODE_ONE and CODE_ONE_VDR are both 1, and
     * CODE_TWELVE and CODE_TWELVE_VDR are both 12. A switch over ints can't use two such constants
     * as separate case labels, because the compiler rejects duplicate labels.
     */
    public static final int CODE_ZERO = 0;

    public static final int CODE_ONE = 1;

    public static final int CODE_ONE_VDR = 1;

    public static final int CODE_TWO = 2;

    public static final int CODE_TWO_VDR = 2;

    public static final int CODE_THREE_VDR = 3;

    public static final int CODE_FOUR_VDR = 4;

    public static final int CODE_FOUR = 4;

    public static final int CODE_FIVE = 5;

    public static final int CODE_FIVE_VDR = 5;

    public static final int CODE_SIX_VDR = 6;

    public static final int CODE_SEVEN_VDR = 7;

    public static final int CODE_EIGHT_VDR = 8;

    public static final int CODE_ELEVEN = 11;

    public static final int CODE_ELEVEN_VDR = 11;

    public static final int CODE_TWELVE = 12;

    public static final int CODE_TWELVE_VDR = 12;

    public static final int CODE_THIRTEEN_VDR = 13;
    public static final int CODE_FOURTEEN_VDR = 14;
    public static final int CODE_FIFTEEN_VDR = 15;

    public static final int CODE_SIXTEEN_VDR = 16;

    /**
     * NONE_CODE and RESULT_OK are both 0, like CODE_ZERO, so a 0 result can't show which of them
     * was meant.
     */
    public static final int NONE_CODE = 0;

    public static final int RESULT_OK = 0;

    /**
     * Not final, so any code may reassign it and later readers see the new value; without volatile
     * or locking, a write on one thread isn't guaranteed to be seen on another.
     */
    public static long DEFAULT_WAIT_10000_MS = 10000L;

    /**
     * Values in seconds: 50400 is 14 × 3600 and 7200 is 2 × 3600, matching the names.
     */
    public static final long FOURTEEN_HOURS_SECONDS = 50400L;

    public static final long TWO_HOURS_SECONDS = 7200L;

    /**
     * Final copies of 10000; unlike DEFAULT_WAIT_10000_MS above, they stay fixed if that field is
     * reassigned.
     */
    public static final long DEFAULT_WAIT_10000_ALT_MS = 10000L;

    public static final long DEFAULT_WAIT_10000_B_MS = 10000L;

    public static final long DEFAULT_WAIT_90000_MS = 90000L;

    /**
     * Three more reassignable waits, with the same visibility rule as DEFAULT_WAIT_10000_MS.
     */
    public static long DEFAULT_WAIT_30000_MS = 30000L;

    public static long DEFAULT_WAIT_20000_MS = 20000L;

    public static long DEFAULT_WAIT_60000_MS = 60000L;

    /**
     * Unitless counts; the _ALT group repeats values from the plain group, which remain separate
     * constants.
     */
    public static final long SIXTY_UNITS_ALT = 60L;

    public static final long TWENTY_UNITS_ALT = 20L;

    public static final long TEN_UNITS_ALT = 10L;

    public static final long SIXTY_UNITS = 60L;

    public static final long FIFTEEN_UNITS = 15L;

    public static final long THIRTY_UNITS = 30L;

    public static final long TWENTY_UNITS = 20L;

    public static final long TEN_UNITS = 10L;

    public static final long ONE_FIFTY_UNITS = 150L;

    public static final long ONE_TWENTY_UNITS = 120L;
}
