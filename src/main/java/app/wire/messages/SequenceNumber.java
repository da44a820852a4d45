/*
 * Wraps a single required uint64 value, held in a signed Long, as an immutable protobuf message.
 * Its Builder's build() refuses to proceed while that value is null.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class SequenceNumber extends Message {

    public static final Long DEFAULT_SEQUENCE_NUMBER = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long sequenceNumber;

    private SequenceNumber(Builder builder) {
        this(builder.sequenceNumber);
        setBuilder(builder);
    }

    public SequenceNumber(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SequenceNumber)) return false;
        SequenceNumber o = (SequenceNumber) obj;
        return equals(sequenceNumber, o.sequenceNumber);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just the Long's hash, for example 5 for the value 5, cached after the
            // first call. A value that hashes to 0, such as 0, is recomputed each time.
            result = sequenceNumber != null ? sequenceNumber.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SequenceNumber> {
        public Long sequenceNumber;

        public Builder() {
            super();
        }

        public Builder(SequenceNumber message) {
            super(message);
            // A null message gives an unset builder, which build() rejects until sequenceNumber is
            // set.
            if (message == null) return;
            this.sequenceNumber = message.sequenceNumber;
        }

        public app.wire.messages.SequenceNumber.Builder sequenceNumber(Long sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
            return this;
        }

        @Override
        public SequenceNumber build() {
            checkRequiredFields();
            return new SequenceNumber(this);
        }
    }
}
