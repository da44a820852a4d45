/*
 * Defines a Wire protobuf message pairing a required string name with a required int32 count,
 * along with its Builder. The Builder's build() checks both fields before constructing through the
 * two-argument constructor.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * String + Int pair
 */
public final class StringIntMessage extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer count;

    public StringIntMessage(String s, Integer n) {
        this.name = s;
        this.count = n;
    }

    public StringIntMessage(Builder b) {
        this(b.name, b.count);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringIntMessage)) {
            return false;
        }
        StringIntMessage that = (StringIntMessage) o;
        return equals(name, that.name) && equals(count, that.count);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        // Zero means the hash is not yet cached. Example: name "" and count 0 give 0*37+0=0, so
        // that message recomputes its hash on every call; name "a" and count 2 give 97*37+2=3591.
        if (i == 0) {
            i = name != null ? name.hashCode() : 0;
            i = i * 37 + (count != null ? count.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<StringIntMessage> {

        public String name;
        public Integer count;

        public Builder() {
        }

        /**
         * Passing null yields an empty Builder. Otherwise both values carry over, so build() can
         * be called straight away or after changing one of them.
         */
        public Builder(StringIntMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            name = message.name;
            count = message.count;
        }

        @Override
        public StringIntMessage build() {
            checkRequiredFields();
            return new StringIntMessage(this);
        }

        public Builder name(String s) {
            this.name = s;
            return this;
        }

        public Builder count(Integer n) {
            this.count = n;
            return this;
        }
    }
}
