/*
 * Defines the nested Wire protobuf message that LocationStats carries in its vdrPosition field,
 * with a mutable Builder whose build() produces an immutable instance through the private
 * constructor. Its eight fields are boxed, so null marks a value that was not set and is left out
 * of the encoding, while set values such as 0 are written. Builder(VdrPosition) copies an existing
 * instance so a caller can change some fields and build a new one without altering the original.
 */
package app.location.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A dead-reckoned position inside LocationStats: coordinates in degrees, speed m/s, heading degrees,
 * accuracy metres, timestamp ms.
 */
public final class VdrPosition extends Message {

    /**
     * Tags run from 1 to 8 without gaps, so a new field would take 9. An existing tag or datatype
     * must not change, or bytes already encoded would decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double longitude;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double latitude;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double altitude;

    @ProtoField(tag = 4, type = Message.Datatype.FLOAT)
    public final Float speed;

    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float heading;

    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float accuracy;

    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long timestamp;

    /**
     * Its range is not checked anywhere here, so any float, including negative values, is accepted
     * and stored.
     */
    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float confidence;

    /**
     * Called only from Builder.build(). It copies the eight builder fields, then hands the builder
     * to the Wire base class for the state it keeps outside those fields.
     */
    private VdrPosition(Builder builder) {
        longitude = builder.longitude;
        latitude = builder.latitude;
        altitude = builder.altitude;
        speed = builder.speed;
        heading = builder.heading;
        accuracy = builder.accuracy;
        timestamp = builder.timestamp;
        confidence = builder.confidence;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<VdrPosition> {
        public Double longitude;
        public Double latitude;
        public Double altitude;
        public Float speed;
        public Float heading;
        public Float accuracy;
        public Long timestamp;
        public Float confidence;

        public Builder() {
        }

        /**
         * When message is null, the early return leaves every field null. Otherwise all eight
         * fields are taken from message.
         */
        public Builder(VdrPosition message) {
            super(message);
            if (message == null) {
                return;
            }
            longitude = message.longitude;
            latitude = message.latitude;
            altitude = message.altitude;
            speed = message.speed;
            heading = message.heading;
            accuracy = message.accuracy;
            timestamp = message.timestamp;
            confidence = message.confidence;
        }

        /**
         * The boxed setters accept null to clear a field, while the set forms autobox a primitive,
         * e.g. setHeading(90f) stores Float.valueOf(90f).
         */
        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            return longitude(longitude);
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLatitude(double latitude) {
            return latitude(latitude);
        }

        public Builder altitude(Double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setAltitude(double altitude) {
            return altitude(altitude);
        }

        public Builder speed(Float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setSpeed(float speed) {
            return speed(speed);
        }

        public Builder heading(Float heading) {
            this.heading = heading;
            return this;
        }

        public Builder setHeading(float heading) {
            return heading(heading);
        }

        public Builder accuracy(Float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAccuracy(float accuracy) {
            return accuracy(accuracy);
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            return timestamp(timestamp);
        }

        public Builder confidence(Float confidence) {
            this.confidence = confidence;
            return this;
        }

        public Builder setConfidence(float confidence) {
            return confidence(confidence);
        }

        /**
         * Performs no checks, so a builder with nothing set still produces a VdrPosition whose
         * fields are all null.
         */
        @Override
        public VdrPosition build() {
            return new VdrPosition(this);
        }
    }
}
