/*
 * Defines an immutable Wire protobuf message wrapping a single optional int32, with a Builder
 * whose build() performs no required-field check.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class CounterValue extends Message
{
    public static final Integer DEFAULT_VALUE = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer value;
    
    public CounterValue(final Builder b) {
        this(b.value);
        this.setBuilder(b);
    }
    
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CounterValue)) {
            return false;
        }
        final CounterValue o = (CounterValue)other;
        return this.equals(this.value, o.value);
    }
    
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Integer.hashCode is the int value itself, so value 42 hashes to 42. A null value and
            // a value of 0 both give 0, which is never cached, so those messages recompute the
            // hash on every call.
            result = ((this.value != null) ? this.value.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
    
    public CounterValue(final Integer value) {
        this.value = value;
    }
    
    public static final class Builder extends Message.Builder<CounterValue>
    {
        public Integer value;
        
        public Builder(final CounterValue message) {
            super(message);
            if (message == null) {
                return;
            }
            this.value = message.value;
        }
        
        public Builder() {
        }
        
        public Builder value(final Integer value) {
            this.value = value;
            return this;
        }
        
        @Override
        public CounterValue build() {
            // Because value is optional, there is no checkRequiredFields call, and build() on an
            // empty Builder returns a message whose value is null.
            return new CounterValue(this);
        }
    }
}
