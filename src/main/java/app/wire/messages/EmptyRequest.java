/*
 * Declares a fieldless Wire protobuf message and its Builder; any two instances compare equal, so
 * hashCode is fixed at 0 to match that equality.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class EmptyRequest extends Message {
    public EmptyRequest() {
    }

    public EmptyRequest(Builder builder) {
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        return other instanceof EmptyRequest;
    }

    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyRequest> {
        public Builder() {
        }

        public Builder(EmptyRequest message) {
            super(message);
        }

        public EmptyRequest build() {
            return new EmptyRequest(this);
        }
    }
}
