/*
 * Represents a point as a Wire protobuf message in which latitude, longitude and coordinate type
 * are required, while precision, a validity flag, altitude and speed are optional. Instances come
 * from the nested Builder, whose build() checks the three required fields before the builder
 * constructor copies all seven into final fields. equals compares every field null-safely, and
 * hashCode combines them in tag order and caches the result on the message.
 */
package app.wire.messages;

import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class LocationPoint extends Message {
    public static final Double DEFAULT_LATITUDE = 0.0D;
    public static final Double DEFAULT_LONGITUDE = 0.0D;
    /**
     * Assigned in the static block below rather than inline; like the other defaults, the
     * constructors do not substitute it into an unset field.
     */
    public static final CoordinateType DEFAULT_COORD_TYPE;
    public static final Integer DEFAULT_PRECISION = 0;
    /**
     * Set to false in the static block; under equals a null valid field still differs from false.
     */
    public static final Boolean DEFAULT_VALID;
    public static final Double DEFAULT_ALTITUDE = 0.0D;
    public static final Double DEFAULT_SPEED = 0.0D;
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.DOUBLE
    )
    public final Double latitude;
    @ProtoField(
            tag = 2,
            label = Label.REQUIRED,
            type = Datatype.DOUBLE
    )
    public final Double longitude;
    @ProtoField(
            tag = 3,
            label = Label.REQUIRED,
            type = Datatype.ENUM
    )
    public final CoordinateType coordinateType;
    /**
     * Encoded as an unsigned 32-bit protobuf integer but held in a signed Java Integer, so values
     * above Integer.MAX_VALUE appear negative here.
     */
    @ProtoField(
            tag = 4,
            type = Datatype.UINT32
    )
    public final Integer precision;
    @ProtoField(
            tag = 5,
            type = Datatype.BOOL
    )
    public final Boolean valid;
    @ProtoField(
            tag = 6,
            type = Datatype.DOUBLE
    )
    public final Double altitude;
    @ProtoField(
            tag = 7,
            type = Datatype.DOUBLE
    )
    public final Double speed;

    static {
        DEFAULT_COORD_TYPE = CoordinateType.BD_09;
        DEFAULT_VALID = false;
    }

    /**
     * Stores the arguments as given, including nulls for required fields; no check runs on this
     * path.
     */
    public LocationPoint(Double latitude, Double longitude, CoordinateType coordinateType, Integer precision, Boolean valid, Double altitude, Double speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateType = coordinateType;
        this.precision = precision;
        this.valid = valid;
        this.altitude = altitude;
        this.speed = speed;
    }

    public LocationPoint(Builder builder) {
        this(builder.latitude, builder.longitude, builder.coordinateType, builder.precision, builder.valid, builder.altitude, builder.speed);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LocationPoint)) {
            return false;
        } else {
            LocationPoint o = (LocationPoint) other;
            // Coordinates compare with Double.equals, so 0.0 and -0.0 are unequal, while NaN
            // equals NaN.
            return this.equals(this.latitude, o.latitude) && this.equals(this.longitude, o.longitude) && this.equals(this.coordinateType, o.coordinateType) && this.equals(this.precision, o.precision) && this.equals(this.valid, o.valid) && this.equals(this.altitude, o.altitude) && this.equals(this.speed, o.speed);
        }
    }

    /**
     * Before each next field's hash is added, the running total is multiplied by 37, and a null
     * field adds 0. Boolean.hashCode contributes 1231 for true and 1237 for false, so valid=null
     * and valid=false hash differently even though false is the declared default.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.latitude ? this.latitude.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.longitude ? this.longitude.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.coordinateType ? this.coordinateType.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.precision ? this.precision.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.valid ? this.valid.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.altitude ? this.altitude.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.speed ? this.speed.hashCode() : 0;
            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<LocationPoint> {
        public Double latitude;
        public Double longitude;
        public CoordinateType coordinateType;
        public Integer precision;
        public Boolean valid;
        public Double altitude;
        public Double speed;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise all seven field references are assigned
         * from the message.
         */
        public Builder(LocationPoint message) {
            super(message);
            if (null != message) {
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.coordinateType = message.coordinateType;
                this.precision = message.precision;
                this.valid = message.valid;
                this.altitude = message.altitude;
                this.speed = message.speed;
            }

        }

        /**
         * Each setter returns the builder itself, so calls can be chained before build().
         */
        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder coordinateType(CoordinateType coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public Builder precision(Integer precision) {
            this.precision = precision;
            return this;
        }

        public Builder valid(Boolean valid) {
            this.valid = valid;
            return this;
        }

        public Builder altitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder speed(Double speed) {
            this.speed = speed;
            return this;
        }

        public LocationPoint build() {
            // Throws unless latitude, longitude and coordinateType are all non-null; the four
            // optional fields may stay null.
            this.checkRequiredFields();
            return new LocationPoint(this);
        }
    }
}
