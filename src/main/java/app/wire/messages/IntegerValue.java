/*
 * Wire message with one optional int32 field under tag 1, plus its builder; equality and the
 * cached hash depend only on that value.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class IntegerValue extends Message {

    /**
     * The constructor does not apply this default, so a value left unset stays null rather than 0.
     */
    public static final Integer DEFAULT_CODE = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer value;

    public IntegerValue(Builder bean) {
        this(bean.value);
        this.setBuilder(bean);
    }

    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof IntegerValue)) {
            return false;
        } else {
            IntegerValue value = (IntegerValue)object;
            return this.equals(this.value, value.value);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        // Integer.hashCode is the int itself, so value 5 caches 5. Value 0 or null yields 0, which
        // reads as not yet computed, so it is recomputed on every call.
        if(hashCode == 0) {
            int hashCode1 = 0;
            if(this.value != null) {
                hashCode1 = this.value.hashCode();
            }

            hashCode = hashCode1;
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public IntegerValue(Integer value) {
        this.value = value;
    }

    public static final class Builder extends Message.Builder<IntegerValue> {
        public Integer value;

        public Builder() {
        }

        public Builder(IntegerValue message) {
            super(message);
            if(message != null) {
                this.value = message.value;
            }

        }

        public Builder value(Integer value) {
            this.value = value;
            return this;
        }

        /**
         * No checkRequiredFields call here because the single field is optional, so an empty
         * builder still builds a message with value null.
         */
        public IntegerValue build() {
            return new IntegerValue(this);
        }
    }
}
