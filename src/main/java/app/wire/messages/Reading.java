/*
 * Holds a protobuf message with a required string key and float weight at tags 1 and 2, and an
 * optional string comment at tag 3. Builder.build() checks the two required fields, and the
 * builder's values then become final fields. equals and hashCode walk key, weight and comment in
 * that order, and the hash is cached once computed.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class Reading extends Message {
    /**
     * An unset field stays null; neither constructor fills in these defaults.
     */
    public static final String DEFAULT_COMMENT = "";
    public static final Float DEFAULT_WEIGHT = Float.valueOf(0.0f);
    public static final String DEFAULT_KEY = "";
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String comment;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String key;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
    public final Float weight;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Reading)) {
            return false;
        }
        Reading reading = (Reading) obj;
        // weight is compared as a Float object, so two NaN weights count as equal while 0.0f and
        // -0.0f do not.
        return !equals(this.key, reading.key) || !equals(this.weight, reading.weight) || !equals(this.comment, reading.comment) ? false : true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Example: key "a" with weight and comment unset gives 97, then 97*37*37 = 132793.
        hashCode = this.key != null ? this.key.hashCode() : 0;
        hashCode = ((hashCode * 37) + (this.weight != null ? this.weight.hashCode() : 0)) * 37;
        hashCode += this.comment != null ? this.comment.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * This constructor does not check required fields, so it can hold a null key or weight.
     * Builder.build() does the check.
     */
    public Reading(String KEY, Float WEIGHT, String COMMENT) {
        this.key = KEY;
        this.weight = WEIGHT;
        this.comment = COMMENT;
    }

    public Reading(Builder builder) {
        this(builder.key, builder.weight, builder.comment);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Reading> {
        public String key;
        public Float weight;
        public String comment;

        public Builder() {}

        @Override
        public Reading build() {
            // Fails before construction when key or weight is still null; comment may stay unset.
            checkRequiredFields();
            return new Reading(this);
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder weight(Float weight) {
            this.weight = weight;
            return this;
        }

        public Builder(Reading message) {
            super(message);
            // A null source yields an empty builder, whose build() will fail on the required
            // fields.
            if (message == null) {
                return;
            }
            key = message.key;
            weight = message.weight;
            comment = message.comment;
        }
    }
}
