/*
 * Pairs a required string key with a required string value in one immutable protobuf message. It
 * is made either through the nested Builder, whose build() checks that both are set, or through
 * the public constructor, which does not.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class KeyValue3 extends Message {

    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String key;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String value;

    private KeyValue3(Builder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }

    public KeyValue3(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KeyValue3)) return false;
        KeyValue3 o = (KeyValue3) obj;
        return equals(key, o.key)
                && equals(value, o.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is key's hash times 37 plus value's hash, cached after the first call. For
            // example, key "a" (97) and value "b" (98) give 97*37+98 = 3687.
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KeyValue3> {
        public String key;
        public String value;

        public Builder() {
            super();
        }

        public Builder(KeyValue3 message) {
            super(message);
            // A null message gives a builder with both fields unset.
            if (message == null) return;
            this.key = message.key;
            this.value = message.value;
        }

        public app.wire.messages.KeyValue3.Builder key(String key) {
            this.key = key;
            return this;
        }

        public app.wire.messages.KeyValue3.Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public KeyValue3 build() {
            // Fails the build if key or value is still null.
            checkRequiredFields();
            return new KeyValue3(this);
        }
    }
}
