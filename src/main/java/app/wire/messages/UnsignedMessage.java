/*
 * Defines a Wire protobuf message with a required uint32 code, a required uint64 offset, an
 * optional uint32 flags and an optional uint64 size, together with its Builder. Setter values flow
 * through build(), which checks only code and offset, into the Builder constructor and then the
 * four-argument constructor. equals and hashCode cover all four fields in tag order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * Unsigned fields with defaults
 */
public final class UnsignedMessage extends Message {

    public static final Integer DEFAULT_CODE = 0;
    public static final Long DEFAULT_OFFSET = 0L;
    /**
     * DEFAULT_FLAGS and DEFAULT_SIZE are the same objects as DEFAULT_CODE and DEFAULT_OFFSET. The
     * constructors apply none of them, so unset fields stay null.
     */
    public static final Integer DEFAULT_FLAGS = DEFAULT_CODE;
    public static final Long DEFAULT_SIZE = DEFAULT_OFFSET;

    /**
     * UINT32 is held in a signed Integer and UINT64 in a signed Long, so large values look
     * negative in Java: a code of 4294967295 reads as -1, and 2147483648 reads as -2147483648.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.UINT32)
    public final Integer code;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.UINT64)
    public final Long offset;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer flags;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long size;

    public UnsignedMessage(Integer n, Long l, Integer f, Long len) {
        this.code = n;
        this.offset = l;
        this.flags = f;
        this.size = len;
    }

    public UnsignedMessage(Builder b) {
        this(b.code, b.offset, b.flags, b.size);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UnsignedMessage)) {
            return false;
        }
        UnsignedMessage that = (UnsignedMessage) o;
        return equals(code, that.code) && equals(offset, that.offset) && equals(flags, that.flags)
                && equals(size, that.size);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            // Example: code 1, offset 2L, and null flags and size give 1, then 1*37+2=39, then
            // 39*37=1443, then 1443*37=53391.
            i = code != null ? code.hashCode() : 0;
            i = i * 37 + (offset != null ? offset.hashCode() : 0);
            i = i * 37 + (flags != null ? flags.hashCode() : 0);
            i = i * 37 + (size != null ? size.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<UnsignedMessage> {

        public Integer code;
        public Long offset;
        public Integer flags;
        public Long size;

        public Builder() {
        }

        public Builder(UnsignedMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            code = message.code;
            offset = message.offset;
            flags = message.flags;
            size = message.size;
        }

        @Override
        public UnsignedMessage build() {
            // Leaving flags or size unset is allowed, but a missing code or offset fails this
            // check.
            checkRequiredFields();
            return new UnsignedMessage(this);
        }

        public Builder code(Integer n) {
            this.code = n;
            return this;
        }

        public Builder offset(Long l) {
            this.offset = l;
            return this;
        }

        public Builder flags(Integer f) {
            this.flags = f;
            return this;
        }

        public Builder size(Long len) {
            this.size = len;
            return this;
        }
    }
}
