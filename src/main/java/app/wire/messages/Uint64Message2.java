/*
 * Wire protobuf message carrying one required uint64 value under tag 1 as a Java Long. equals and
 * hashCode follow that value, with the hash cached once nonzero.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Uint64Message2 extends Message {
    public static final Long DEFAULT_VALUE = Long.valueOf(0);

    public static final class Builder extends Message.Builder<Uint64Message2> {
        public Long value;

        public Builder() {
        }

        public Uint64Message2 build() {
            // Throws if value is null because tag 1 is required; constructing directly skips the
            // check.
            checkRequiredFields();
            return new Uint64Message2(this);
        }

        public Builder(Uint64Message2 message) {
            super(message);
            if (message != null) {
                this.value = message.value;
            }
        }

        public Builder value(Long value) {
            this.value = value;
            return this;
        }
    }

    /**
     * Java has no unsigned long, so uint64 values above Long.MAX_VALUE show up here as negative
     * numbers.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long value;

    public Uint64Message2(Long value) {
        this.value = value;
    }

    public Uint64Message2(Builder builder) {
        this(builder.value);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Uint64Message2)) {
            return false;
        }
        return equals(this.value, ((Uint64Message2) other).value);
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Long.hashCode folds the high and low 32 bits together, so for example 5 hashes to 5.
            i = this.value != null ? this.value.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }
}
