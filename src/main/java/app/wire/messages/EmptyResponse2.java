/*
 * Defines a Wire protobuf message with no fields and a Builder whose build() skips the
 * required-field check, because no field exists to verify.
 */
package app.wire.messages;

import com.squareup.wire.Message;

/**
 * Message without fields
 */
public final class EmptyResponse2 extends Message {

    public EmptyResponse2() {
    }

    public EmptyResponse2(Builder b) {
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other, so a fixed hash of 0 satisfies the equals and
        // hashCode contract.
        return obj instanceof EmptyResponse2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyResponse2> {

        public Builder() {
        }

        public Builder(EmptyResponse2 message) {
            super(message);
        }

        @Override
        public EmptyResponse2 build() {
            return new EmptyResponse2(this);
        }
    }
}
