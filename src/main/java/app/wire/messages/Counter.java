/*
 * Defines an immutable Wire protobuf message holding one required int32 value at tag 1; it is
 * built through its Builder and compared and hashed on that value alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Counter extends Message {
    /**
     * The constructor never applies this default, so a null value stays null and does not equal a
     * Counter holding 0.
     */
    public static final java.lang.Integer DEFAULT_VALUE = 0;
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.INT32) public final java.lang.Integer value;

    @Override
    public boolean equals(Object o) {
        boolean valid;
        if(o == this) {
            valid = true;
        }
        else if(!(o instanceof Counter)) {
            valid = false;
        }
        else {
            valid = equals(this.value, ((Counter)o).value);
        }
        return valid;
    }

    @Override
    public int hashCode() {
        // The hash is just the Integer hash of value, so 5 hashes to 5. A value of 0 or null gives
        // 0, which matches the not-yet-computed marker, so it is recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.value == null ? 0 : this.value.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public Counter(java.lang.Integer value) {
        super();
        this.value = value;
    }

    public Counter(Builder builder) {
        this(builder.value);
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Counter> {
        public java.lang.Integer value;

        public Builder() {}

        public Builder(Counter message) {
            super(message);
            if(message == null) {
                return;
            }
            this.value = message.value;
        }

        public Builder value(java.lang.Integer value) {
            this.value = value;
            return this;
        }

        @Override
        public Counter build() {
            // A builder whose value was never set is stopped here instead of yielding a Counter.
            checkRequiredFields();
            return new Counter(this);
        }
    }
}
