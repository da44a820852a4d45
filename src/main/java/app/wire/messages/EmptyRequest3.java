/*
 * Defines a Wire protobuf message with no fields, plus its Builder; build() constructs directly
 * with no required-field check, since there is nothing to check.
 */
package app.wire.messages;

import com.squareup.wire.Message;

/**
 * Message without fields
 */
public final class EmptyRequest3 extends Message {

    public EmptyRequest3() {
    }

    public EmptyRequest3(Builder b) {
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        // With no fields, any two instances are equal, and the constant hash 0 keeps hashCode
        // consistent with that.
        return obj instanceof EmptyRequest3;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyRequest3> {

        public Builder() {
        }

        public Builder(EmptyRequest3 message) {
            super(message);
        }

        @Override
        public EmptyRequest3 build() {
            return new EmptyRequest3(this);
        }
    }
}
