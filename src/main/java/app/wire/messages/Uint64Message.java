/*
 * Defines a Wire protobuf message wrapping one required uint64 value, with its Builder. build()
 * checks that the value is set before constructing, and equals and hashCode depend on that value
 * alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * UInt64 single value
 */
public final class Uint64Message extends Message {

    public static final Long DEFAULT_VALUE = 0L;

    /**
     * Java has no unsigned long, so values past Long.MAX_VALUE are held as negatives;
     * 18446744073709551615 is stored as -1.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.UINT64)
    public final Long value;

    public Uint64Message(Long n) {
        this.value = n;
    }

    public Uint64Message(Builder b) {
        this(b.value);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Uint64Message)) {
            return false;
        }
        return equals(value, ((Uint64Message) o).value);
    }

    @Override
    public int hashCode() {
        int pre = hashCode;
        // The hash is Long.hashCode, which XORs the high and low 32 bits: value 5 gives 5. Value 0
        // gives 0, which never counts as cached, so it is recomputed on each call.
        if (pre == 0) {
            pre = value != null ? value.hashCode() : 0;
            hashCode = pre;
        }
        return pre;
    }

    public static final class Builder extends Message.Builder<Uint64Message> {

        public Long value;

        public Builder() {
        }

        public Builder(Uint64Message message) {
            super(message);
            if (message == null) {
                return;
            }
            value = message.value;
        }

        @Override
        public Uint64Message build() {
            checkRequiredFields();
            return new Uint64Message(this);
        }

        public Builder value(Long n) {
            value = n;
            return this;
        }
    }
}
