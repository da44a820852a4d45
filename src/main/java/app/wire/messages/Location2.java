/*
 * Represents one location as an immutable Wire protobuf message. Latitude, longitude and coordType
 * are REQUIRED (tags 1 to 3), while accuracy, altitude, bearing and quality are optional. Callers
 * fill the nested Builder, whose build() runs the required-field check and then hands the builder
 * to the Builder constructor. That constructor funnels every value through the positional
 * constructor. equals compares all seven fields, and hashCode stores its result in the hashCode
 * field inherited from Message so later calls reuse it.
 */
package app.wire.messages;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Location2 extends Message {
    /**
     * The constructors store values exactly as given and never substitute these DEFAULT_
     * constants, so an optional field left unset stays null in the built message and readers must
     * fall back to these values themselves.
     */
    public static final Integer DEFAULT_ACCURACY = Integer.valueOf(0);
    public static final Double DEFAULT_ALTITUDE = Double.valueOf(0.0d);
    public static final Double DEFAULT_BEARING = Double.valueOf(0.0d);
    public static final CoordinateType DEFAULT_COORD_TYPE = CoordinateType.BD_09;
    public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0d);
    public static final Double DEFAULT_LONGITUDE = Double.valueOf(0.0d);
    public static final Integer DEFAULT_QUALITY = Integer.valueOf(0);
    /**
     * UINT32 travels in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer accuracy;
    @ProtoField(tag = 5, type = Datatype.DOUBLE)
    public final Double altitude;
    @ProtoField(tag = 6, type = Datatype.DOUBLE)
    public final Double bearing;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.ENUM)
    public final CoordinateType coordType;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.DOUBLE)
    public final Double latitude;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.DOUBLE)
    public final Double longitude;
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer quality;

    public static final class Builder extends Message.Builder<Location2> {
        public Integer accuracy;
        public Double altitude;
        public Double bearing;
        public CoordinateType coordType;
        public Double latitude;
        public Double longitude;
        public Integer quality;

        public Builder() {}

        /**
         * Seeds a builder from an existing message so a few fields can be changed and a new
         * message built; with a null message no field is copied.
         */
        public Builder(Location2 message) {
            super(message);
            if (message != null) {
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.coordType = message.coordType;
                this.accuracy = message.accuracy;
                this.altitude = message.altitude;
                this.bearing = message.bearing;
                this.quality = message.quality;
            }
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder coordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public Builder accuracy(Integer accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder altitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder bearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder quality(Integer quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Required fields are checked only here; both Location2 constructors accept nulls, so
         * calling them directly makes a message without this check.
         */
        @Override
        public Location2 build() {
            checkRequiredFields();
            return new Location2(this);
        }
    }

    public Location2(Builder builder) {
        this(builder.latitude, builder.longitude, builder.coordType, builder.accuracy, builder.altitude, builder.bearing, builder.quality);
        setBuilder(builder);
    }

    /**
     * Arguments follow tag order 1 to 7, not the declaration order of the fields; latitude and
     * longitude, and altitude and bearing, are adjacent Doubles, so swapping them compiles
     * silently.
     */
    public Location2(Double latitude, Double longitude, CoordinateType coordType, Integer accuracy, Double altitude, Double bearing, Integer quality) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.quality = quality;
    }

    /**
     * Checks identity first, then type, then each field pair in tag order with the two-argument
     * equals helper from Message; the && chain stops at the first mismatch, leaving z false.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Location2)) {
            return false;
        }
        Location2 o2 = (Location2) o;
        if (equals(this.latitude, o2.latitude) && equals(this.longitude, o2.longitude) && equals(this.coordType, o2.coordType) && equals(this.accuracy, o2.accuracy) && equals(this.altitude, o2.altitude) && equals(this.bearing, o2.bearing) && equals(this.quality, o2.quality)) {
            z = true;
        }
        return z;
    }

    /**
     * A 0 in the cached field means not yet computed, so a message whose fields are all null
     * hashes to 0 and is recomputed on each call. Each step multiplies by 37 and adds the next
     * field's hash, with null counting as 0: with only accuracy = 1 and quality = 3 set, the
     * running value goes 1, 37, 1369, then 1369 * 37 + 3 = 50656.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.latitude != null ? this.latitude.hashCode() : 0) * 37) + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = (result * 37) + (this.coordType != null ? this.coordType.hashCode() : 0);
        result = (result * 37) + (this.accuracy != null ? this.accuracy.hashCode() : 0);
        result = (result * 37) + (this.altitude != null ? this.altitude.hashCode() : 0);
        result = (result * 37) + (this.bearing != null ? this.bearing.hashCode() : 0);
        result = (result * 37) + (this.quality != null ? this.quality.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
