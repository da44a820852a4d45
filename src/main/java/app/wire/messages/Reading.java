package app.wire.messages;

import com.squareup.wire.Message;

import lib.proto.annotation.ProtoTag;

/**
 * Three-field message in which key and weight are required and comment is optional.
 */
public final class Reading extends Message {
    public static final String DEFAULT_COMMENT = "";
    public static final Float DEFAULT_WEIGHT = Float.valueOf(0.0f);
    public static final String DEFAULT_KEY = "";
    @ProtoTag(tag = 3, type = Datatype.STRING)
    public final String comment;
    @ProtoTag(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String key;
    @ProtoTag(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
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
        // weight goes through Float.equals, so NaN matches NaN while 0.0f and -0.0f compare
        // unequal and hash differently.
        return !equals(this.key, reading.key) || !equals(this.weight, reading.weight) || !equals(this.comment, reading.comment) ? false : true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.key != null ? this.key.hashCode() : 0;
        // For example, key "a" (hash 97) with weight and comment null gives (97*37 + 0)*37 + 0 =
        // 132793.
        hashCode = ((hashCode * 37) + (this.weight != null ? this.weight.hashCode() : 0)) * 37;
        hashCode += this.comment != null ? this.comment.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * This constructor does not check required fields, so it can hold a null key or weight.
     * ReadingBuilder.build() does the check.
     */
    public Reading(String KEY, Float WEIGHT, String COMMENT) {
        this.key = KEY;
        this.weight = WEIGHT;
        this.comment = COMMENT;
    }

    public Reading(ReadingBuilder builder) {
        this(builder.key, builder.weight, builder.comment);
        setBuilder(builder);
    }

    public static final class ReadingBuilder extends Message.Builder<Reading> {
        public String key;
        public Float weight;
        public String comment;

        public ReadingBuilder() {}

        @Override
        public Reading build() {
            // Fails while key or weight is still null, before any Reading is created. comment may
            // stay null.
            checkRequiredFields();
            return new Reading(this);
        }

        public ReadingBuilder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public ReadingBuilder key(String key) {
            this.key = key;
            return this;
        }

        public ReadingBuilder weight(Float weight) {
            this.weight = weight;
            return this;
        }

        public ReadingBuilder(Reading message) {
            super(message);
            if (message == null) {
                return;
            }
            key = message.key;
            weight = message.weight;
            comment = message.comment;
        }
    }
}
