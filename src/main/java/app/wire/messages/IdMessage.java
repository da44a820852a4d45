/*
 * A Wire protobuf message carrying a single required unsigned 64-bit sequence value. It can be
 * built directly or through a Builder whose build checks that the sequence was set. equals
 * compares that one field, and hashCode caches the Long hash.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class IdMessage extends Message {
    public static final Long DEFAULT_SEQUENCE = 0L;
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT64)
    public final Long sequence;

    public IdMessage(Long sequence) {
        this.sequence = sequence;
    }

    public IdMessage(Builder builder) {
        this(builder.sequence);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof IdMessage) {
            return equals(this.sequence, ((IdMessage) other).sequence);
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Long.hashCode folds the high and low 32 bits together, so sequence 5 gives 5. A sequence
        // of 0 hashes to 0, which the cache treats as not yet computed, so that value is
        // recalculated on each call.
        hashCode = this.sequence != null ? this.sequence.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<IdMessage> {
        public Long sequence;

        public Builder() {}

        public Builder(IdMessage message) {
            super(message);
            if (message != null) {
                this.sequence = message.sequence;
            }
        }

        public Builder sequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public IdMessage build() {
            // Fails only when sequence is null; 0 is a valid, set value.
            checkRequiredFields();
            return new IdMessage(this);
        }
    }
}
