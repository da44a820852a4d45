/*
 * A Wire protobuf message describing a point by latitude and longitude doubles, a CoordinateType,
 * four strings and two 32-bit ints, with all nine fields declared REQUIRED. Values enter either
 * through the nine-argument constructor, which stores them unchecked, or through the Builder,
 * whose build rejects the message until every field is non-null. equals and hashCode both walk the
 * fields in tag order, latitude first and intValue2 last. The hash is cached in the inherited
 * hashCode field once it is nonzero.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;

public final class GeoPoint2 extends Message {
    public static final Double DEFAULT_LATITUDE = Double.valueOf(0.0d);
    /**
     * Longitude reuses the latitude default object, so both defaults are the same boxed 0.0.
     */
    public static final Double DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
    public static final CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
    public static final String DEFAULT_TEXT1 = "";
    public static final String DEFAULT_TEXT2 = "";
    public static final String DEFAULT_TEXT3 = "";
    public static final String DEFAULT_TEXT4 = "";
    public static final Integer DEFAULT_INT1 = 0;
    /**
     * Reuses the boxed 0 of DEFAULT_INT1.
     */
    public static final Integer DEFAULT_INT2 = DEFAULT_INT1;
    /**
     * Every tag from 1 to 9 is REQUIRED, so the Builder path fails unless all nine were set, each
     * string included; the direct constructor performs no such check.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.DOUBLE)
    public final Double latitude;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.DOUBLE)
    public final Double longitude;
    @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.ENUM)
    public final CoordinateType coordinateType;
    @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.STRING)
    public final String text1;
    @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.STRING)
    public final String text2;
    @ProtoField(label=Message.Label.REQUIRED, tag=6, type=Message.Datatype.STRING)
    public final String text3;
    @ProtoField(label=Message.Label.REQUIRED, tag=7, type=Message.Datatype.STRING)
    public final String text4;
    @ProtoField(label=Message.Label.REQUIRED, tag=8, type=Message.Datatype.INT32)
    public final Integer intValue1;
    @ProtoField(label=Message.Label.REQUIRED, tag=9, type=Message.Datatype.INT32)
    public final Integer intValue2;

    /**
     * Assigns the arguments exactly as given, nulls included; only Builder.build enforces the
     * REQUIRED labels.
     */
    public GeoPoint2(Double latitude, Double longitude, CoordinateType coordinateType, String text1, String text2, String text3, String text4, Integer intValue1, Integer intValue2) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateType = coordinateType;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
    }

    public GeoPoint2(Builder builder) {
        this(builder.latitude, builder.longitude, builder.coordinateType, builder.text1, builder.text2, builder.text3, builder.text4, builder.intValue1, builder.intValue2);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof GeoPoint2) {
            GeoPoint2 that = (GeoPoint2) other;
            // Each pair goes through the Message equals helper, so the doubles compare by
            // Double.equals: 0.0 and -0.0 differ, and NaN matches NaN.
            boolean z = equals(this.latitude, that.latitude) && equals(this.longitude, that.longitude) && equals(this.coordinateType, that.coordinateType) && equals(this.text1, that.text1) && equals(this.text2, that.text2) && equals(this.text3, that.text3) && equals(this.text4, that.text4) && equals(this.intValue1, that.intValue1) && equals(this.intValue2, that.intValue2);
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // Folds the first seven fields, multiplying each running sum by 37 before adding the next
        // and counting null as 0. The total is multiplied by 37 once more before intValue1 is
        // added below.
        int i = (((((((((((((this.latitude != null ? this.latitude.hashCode() : 0) * 37) + (this.longitude != null ? this.longitude.hashCode() : 0)) * 37) + (this.coordinateType != null ? this.coordinateType.hashCode() : 0)) * 37) + (this.text1 != null ? this.text1.hashCode() : 0)) * 37) + (this.text2 != null ? this.text2.hashCode() : 0)) * 37) + (this.text3 != null ? this.text3.hashCode() : 0)) * 37) + (this.text4 != null ? this.text4.hashCode() : 0)) * 37;
        if (this.intValue1 != null) {
            hashCode = this.intValue1.hashCode();
        } else {
            hashCode = 0;
        }
        // With only intValue1 = 1 set the result is 1*37 = 37, and with only intValue2 = 5 it is
        // 5. A latitude of -0.0 hashes differently from 0.0, which keeps hashCode consistent with
        // equals.
        i = ((i + hashCode) * 37) + (this.intValue2 != null ? this.intValue2.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    /**
     * The public fields mirror the message, and each setter returns this so calls chain; nothing
     * is validated until build.
     */
    public static final class Builder extends Message.Builder<GeoPoint2> {
        public Double latitude;
        public Double longitude;
        public CoordinateType coordinateType;
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public Integer intValue1;
        public Integer intValue2;

        public Builder() {}

        /**
         * Seeds the builder from an existing message so that selected fields can be changed and
         * rebuilt; the null check skips field copying when no message is given.
         */
        public Builder(GeoPoint2 message) {
            super(message);
            if (message != null) {
                this.latitude = message.latitude;
                this.longitude = message.longitude;
                this.coordinateType = message.coordinateType;
                this.text1 = message.text1;
                this.text2 = message.text2;
                this.text3 = message.text3;
                this.text4 = message.text4;
                this.intValue1 = message.intValue1;
                this.intValue2 = message.intValue2;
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

        public Builder coordinateType(CoordinateType coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public Builder text1(String text1) {
            this.text1 = text1;
            return this;
        }

        public Builder text2(String text2) {
            this.text2 = text2;
            return this;
        }

        public Builder text3(String text3) {
            this.text3 = text3;
            return this;
        }

        public Builder text4(String text4) {
            this.text4 = text4;
            return this;
        }

        public Builder intValue1(Integer intValue1) {
            this.intValue1 = intValue1;
            return this;
        }

        public Builder intValue2(Integer intValue2) {
            this.intValue2 = intValue2;
            return this;
        }

        public GeoPoint2 build() {
            // Throws if any of the nine fields is still null. An empty string counts as set,
            // because only null is treated as missing.
            checkRequiredFields();
            return new GeoPoint2(this);
        }
    }
}
