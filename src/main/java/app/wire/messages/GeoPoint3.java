/*
 * Represents one immutable protobuf message of two optional doubles, an optional string and an
 * optional int32, built either directly or through the nested Builder. None of the fields is
 * required, so build() goes straight to the private constructor with no required-field check. An
 * empty builder therefore yields a message whose four fields are all null.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class GeoPoint3 extends Message {

    public static final Double DEFAULT_LATITUDE = 0.0;
    /**
     * Both defaults refer to the same 0.0 value, and neither is applied to a field left unset.
     */
    public static final Double DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
    public static final String DEFAULT_LABEL = "";
    public static final Integer DEFAULT_PRECISION = 0;
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double latitude;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double longitude;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer precision;

    private GeoPoint3(Builder builder) {
        this(builder.latitude, builder.longitude, builder.label, builder.precision);
        setBuilder(builder);
    }

    public GeoPoint3(Double latitude, Double longitude, String label, Integer precision) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.precision = precision;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GeoPoint3)) return false;
        GeoPoint3 o = (GeoPoint3) obj;
        // The doubles compare with Double.equals, so 0.0 and -0.0 count as different and NaN
        // equals NaN.
        return equals(latitude, o.latitude)
                && equals(longitude, o.longitude)
                && equals(label, o.label)
                && equals(precision, o.precision);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where 0 means not computed.
        // Double.hashCode(0.0) is 0, so latitude 0.0, longitude 0.0, label "x" (hash 120) and
        // precision 3 give 0, 0, 120 and then 120*37+3 = 4443. An all-null message hashes to 0 and
        // is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = latitude != null ? latitude.hashCode() : 0;
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (precision != null ? precision.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GeoPoint3> {
        public Double latitude;
        public Double longitude;
        public String label;
        public Integer precision;

        public Builder() {
            super();
        }

        public Builder(GeoPoint3 message) {
            super(message);
            // A null message leaves all four builder fields null.
            if (message == null) return;
            this.latitude = message.latitude;
            this.longitude = message.longitude;
            this.label = message.label;
            this.precision = message.precision;
        }

        public app.wire.messages.GeoPoint3.Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public app.wire.messages.GeoPoint3.Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public app.wire.messages.GeoPoint3.Builder label(String label) {
            this.label = label;
            return this;
        }

        public app.wire.messages.GeoPoint3.Builder precision(Integer precision) {
            this.precision = precision;
            return this;
        }

        @Override
        public GeoPoint3 build() {
            return new GeoPoint3(this);
        }
    }
}
