/*
 * Defines a Wire protobuf message that has no fields, plus its Builder; every instance equals
 * every other, so hashCode returns a constant 0 to stay consistent with equals.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class EmptyReply extends Message {
    public EmptyReply() {
    }

    public EmptyReply(Builder builder) {
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other instanceof EmptyReply;
    }

    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyReply> {
        public Builder() {
        }

        public Builder(EmptyReply message) {
            super(message);
        }

        public EmptyReply build() {
            return new EmptyReply(this);
        }
    }
}
