/*
 * A Wire protobuf message pairing a required nested Header message with a required unsigned 64-bit
 * refId. Both fields must be set before the Builder's build succeeds, while the two-argument
 * constructor stores whatever it is given. equals compares both fields in order, and hashCode
 * caches its result in the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class KeyedRef extends Message {
    public static final Long DEFAULT_REF_ID = 0L;
    /**
     * No type attribute is given, because the field's type is the Header message class itself.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1)
    public final Header header;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT64)
    public final Long refId;

    public KeyedRef(Header header, Long refId) {
        this.header = header;
        this.refId = refId;
    }

    public KeyedRef(Builder builder) {
        this(builder.header, builder.refId);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof KeyedRef) {
            // header is compared first and refId only if the headers match; a non-KeyedRef or null
            // argument returns false.
            return equals(this.header, ((KeyedRef) other).header) && equals(this.refId, ((KeyedRef) other).refId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The header hash, or 0 when header is null, is multiplied by 37 and refId is added. With
        // a null header and refId 3, the result is 3.
        result = ((this.header != null ? this.header.hashCode() : 0) * 37) + (this.refId != null ? this.refId.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<KeyedRef> {
        public Header header;
        public Long refId;

        public Builder() {}

        public Builder(KeyedRef message) {
            super(message);
            if (message != null) {
                // header is shared by reference; a new header requires calling header(...) before
                // build.
                this.header = message.header;
                this.refId = message.refId;
            }
        }

        public Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Builder refId(Long refId) {
            this.refId = refId;
            return this;
        }

        public KeyedRef build() {
            checkRequiredFields();
            return new KeyedRef(this);
        }
    }
}
