/*
 * Models a string key and a string value as a Wire protobuf message with a Builder. Neither field
 * is required, so build() skips the required-field check and either side may be null. equals and
 * hashCode treat null as an ordinary value for both fields.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class KeyValuePair extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    @ProtoField(
            tag = 1,
            type = Datatype.STRING
    )
    public final String key;
    @ProtoField(
            tag = 2,
            type = Datatype.STRING
    )
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair(Builder builder) {
        this(builder.key, builder.value);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof KeyValuePair)) {
            return false;
        } else {
            KeyValuePair o = (KeyValuePair) other;
            return this.equals(this.key, o.key) && this.equals(this.value, o.value);
        }
    }

    public int hashCode() {
        // A cached 0 is read as not computed, so a pair whose hash works out to 0 recomputes on
        // every call. Key and value both null is one such case: 0*37+0 = 0.
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.key ? this.key.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.value ? this.value.hashCode() : 0;
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<KeyValuePair> {
        public String key;
        public String value;

        public Builder() {
        }

        /**
         * Passing null yields an empty builder; otherwise both fields are taken from the message.
         */
        public Builder(KeyValuePair message) {
            super(message);
            if (null != message) {
                this.key = message.key;
                this.value = message.value;
            }

        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        /**
         * Calls no required-field check, unlike the builders of messages that declare required
         * fields.
         */
        public KeyValuePair build() {
            return new KeyValuePair(this);
        }
    }
}
