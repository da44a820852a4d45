/*
 * Wire protobuf message wrapping one required StatusResult under tag 1. equals and hashCode
 * delegate to that payload, and the hash is cached after the first nonzero computation.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class PayloadWrapper extends Message {

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final StatusResult payload;

    public static final class Builder extends Message.Builder<PayloadWrapper> {
        public StatusResult payload;

        public Builder() {
        }

        public PayloadWrapper build() {
            // Throws if payload is still null, since tag 1 is required; the constructors skip this
            // check.
            checkRequiredFields();
            return new PayloadWrapper(this);
        }

        public Builder payload(StatusResult payload) {
            this.payload = payload;
            return this;
        }

        public Builder(PayloadWrapper message) {
            super(message);
            if (message != null) {
                this.payload = message.payload;
            }
        }
    }

    public PayloadWrapper(StatusResult payload) {
        this.payload = payload;
    }

    public PayloadWrapper(Builder builder) {
        this(builder.payload);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PayloadWrapper)) {
            return false;
        }
        return equals(this.payload, ((PayloadWrapper) other).payload);
    }

    public int hashCode() {
        int i = this.hashCode;
        // 0 doubles as not yet computed, so a null payload, which hashes to 0, is recomputed on
        // every call.
        if (i == 0) {
            i = this.payload != null ? this.payload.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }
}
