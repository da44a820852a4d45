/*
 * Immutable protobuf message with five optional fields: a 32-bit count, an unsigned 64-bit
 * timestamp, two strings and a flag. Callers fill a Builder, which can be seeded from an existing
 * instance, and then call build(), which passes the values straight to the all-args constructor
 * with no validation because no field is REQUIRED. equals and hashCode both walk the fields in tag
 * order, and hashCode caches its result in the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class ChannelInfo extends Message {
    /**
     * The DEFAULT_ constants only record the proto defaults; the constructors store whatever they
     * receive, so an unset field stays null rather than taking these values.
     */
    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_CODE = "";

    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);

    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0);

    public static final Boolean DEFAULT_ENABLED = Boolean.valueOf(false);

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer count;

    /**
     * UINT64 is carried in a signed Long, so values above Long.MAX_VALUE appear negative here.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long timestamp;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String code;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean enabled;

    public static final class Builder extends Message.Builder<ChannelInfo> {
        public Integer count;

        public String code;

        public Long timestamp;

        public Boolean enabled;

        public String name;

        /**
         * Copy constructor: seeds every field from message so a caller can change a few and
         * rebuild; a null message leaves all fields null.
         */
        public Builder(ChannelInfo message) {
            super(message);
            if (message != null) {
                this.count = message.count;
                this.timestamp = message.timestamp;
                this.name = message.name;
                this.code = message.code;
                this.enabled = message.enabled;
            }
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder() {
        }

        @Override
        public ChannelInfo build() {
            // There is no checkRequiredFields call here, so any combination of null fields builds.
            return new ChannelInfo(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo o = (ChannelInfo) other;
        // Uses the inherited null-safe two-argument equals, so fields that are null on both sides
        // compare equal; the instanceof check means other message types never match.
        return (equals(this.count, o.count) && equals(this.timestamp, o.timestamp) && equals(this.name, o.name) && equals(this.code, o.code) && equals(this.enabled, o.enabled)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Zero means not yet computed, so an instance whose hash really is 0, such as one with
        // every field null, recomputes on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        int hashCode2;
        int hashCode3;
        if (this.count != null) {
            i2 = this.count.hashCode();
        } else {
            i2 = 0;
        }
        // Each step multiplies the running total by 37 before adding the next field, with null
        // counting as 0. With count=1 and the rest null the result is 1*37^4 = 1874161. The int
        // arithmetic wraps silently on overflow.
        i2 *= 37;
        if (this.timestamp != null) {
            hashCode = this.timestamp.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.name != null) {
            hashCode2 = this.name.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.code != null) {
            hashCode3 = this.code.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode2 + hashCode3) * 37;
        if (this.enabled != null) {
            i = this.enabled.hashCode();
        }
        int hashCode4 = hashCode3 + i;
        this.hashCode = hashCode4;
        return hashCode4;
    }

    public ChannelInfo(Integer count, Long timestamp, String name, String code, Boolean enabled) {
        this.count = count;
        this.timestamp = timestamp;
        this.name = name;
        this.code = code;
        this.enabled = enabled;
    }

    public ChannelInfo(Builder builder) {
        this(builder.count, builder.timestamp, builder.name, builder.code, builder.enabled);
        // Hands the builder to the base Message after the fields are assigned, so state the base
        // class keeps on the builder carries over to this instance.
        setBuilder(builder);
    }
}
