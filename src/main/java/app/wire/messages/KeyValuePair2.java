/*
 * Immutable protobuf message pairing a required string key with an optional string value. build()
 * refuses a missing key but accepts a null value, while the public constructor accepts either.
 * Equality and the cached hash cover both fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class KeyValuePair2 extends Message {
    public static final String DEFAULT_KEY = "";

    public static final String DEFAULT_VALUE = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String key;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    public static final class Builder extends Message.Builder<KeyValuePair2> {
        public String key;

        public String value;

        /**
         * Seeds from an existing pair; a null argument leaves both fields null, so build() would
         * then fail on the missing key.
         */
        public Builder(KeyValuePair2 message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.value = message.value;
            }
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder() {
        }

        @Override
        public KeyValuePair2 build() {
            // Fails only when key is null; value may stay null.
            checkRequiredFields();
            return new KeyValuePair2(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KeyValuePair2)) {
            return false;
        }
        KeyValuePair2 o = (KeyValuePair2) other;
        return (equals(this.key, o.key) && equals(this.value, o.value)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        if (this.key != null) {
            i2 = this.key.hashCode();
        } else {
            i2 = 0;
        }
        // The hash is key.hashCode()*37 + value.hashCode(), with nulls as 0. Key "a" (97) with a
        // null value gives 97*37 = 3589.
        i2 *= 37;
        if (this.value != null) {
            i = this.value.hashCode();
        }
        hashCode = i2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Direct construction bypasses the key check, so a null key is only rejected on the Builder
     * path.
     */
    public KeyValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair2(Builder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }
}
