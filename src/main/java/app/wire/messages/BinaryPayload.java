/*
 * Wire message holding one required bytes field under tag 1, with a builder that must set it
 * before build() succeeds. Equality and hashing depend only on that field, and the hash is
 * computed once and kept in the inherited hashCode slot.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class BinaryPayload extends Message {

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString data;

    public BinaryPayload(Builder builder) {
        this(builder.data);
        // Java requires the delegating this(...) call to come first, so the builder can be handed
        // to the base Message only after the field is assigned.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof BinaryPayload)) {
            return false;
        } else {
            BinaryPayload payload = (BinaryPayload)other;
            return this.equals(this.data, payload.data);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero means not yet computed. Bytes whose hash is 0 are therefore rehashed on every call;
        // the result stays correct but is never cached.
        if(result == 0) {
            int dataHash = 0;
            if(this.data != null) {
                dataHash = this.data.hashCode();
            }

            result = dataHash;
            this.hashCode = result;
        }

        return result;
    }

    public BinaryPayload(ByteString data) {
        this.data = data;
    }

    public static final class Builder extends Message.Builder<BinaryPayload> {
        public ByteString data;

        public Builder() {
        }

        public Builder(BinaryPayload message) {
            super(message);
            if(message != null) {
                this.data = message.data;
            }

        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        public BinaryPayload build() {
            // Fails when data, the only required field, is null, so a null passed to data() is
            // caught here and not at the setter.
            checkRequiredFields();
            return new BinaryPayload(this);
        }
    }
}
