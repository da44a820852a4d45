/*
 * Wraps a single required byte-string field as a Wire protobuf message. Callers fill the nested
 * Builder, whose build() rejects a null payload before passing the value to the constructor;
 * equality and the cached hash both depend on the payload alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class BytesPayload extends Message {
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public BytesPayload(ByteString payload) {
        this.payload = payload;
    }

    public BytesPayload(Builder builder) {
        this(builder.payload);
        // setBuilder carries any unknown fields collected by the builder over to the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BytesPayload)) {
            return false;
        }
        return equals(this.payload, ((BytesPayload) other).payload);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero marks "not yet computed" in the inherited cache, so a payload whose hash really is
        // 0 is recomputed on every call.
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.payload != null ? this.payload.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<BytesPayload> {
        public ByteString payload;

        public Builder() {}

        public Builder(BytesPayload message) {
            super(message);
            if (message != null) {
                this.payload = message.payload;
            }
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public BytesPayload build() {
            checkRequiredFields();
            return new BytesPayload(this);
        }
    }
}
