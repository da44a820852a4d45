/*
 * Pairs a REQUIRED key of type StatusResult with an optional UINT64 timestamp in an immutable Wire
 * protobuf message, made through the nested Builder, whose build() checks that key is set.
 */
package app.wire.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Stamp extends Message {
    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final StatusResult key;
    /**
     * UINT64 is held in a signed Long, so wire values of 2^63 or more read back negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long timestamp;

    public static final class Builder extends Message.Builder<Stamp> {
        public StatusResult key;
        public Long timestamp;

        public Builder() {}

        public Builder(Stamp message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.timestamp = message.timestamp;
            }
        }

        public Builder key(StatusResult key) {
            this.key = key;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public Stamp build() {
            checkRequiredFields();
            return new Stamp(this);
        }
    }

    public Stamp(Builder builder) {
        this(builder.key, builder.timestamp);
        setBuilder(builder);
    }

    public Stamp(StatusResult key, Long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    /**
     * Starts z at true and clears it when either field differs, the reverse of the pattern in the
     * other messages of this package but with the same outcome.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Stamp)) {
            return false;
        }
        Stamp o2 = (Stamp) o;
        if (!(equals(this.key, o2.key) && equals(this.timestamp, o2.timestamp))) {
            z = false;
        }
        return z;
    }

    /**
     * With key null and timestamp 5, the result is 0 * 37 + 5 = 5; both null give 0, which the
     * cache treats as not yet computed.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.key != null ? this.key.hashCode() : 0) * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
