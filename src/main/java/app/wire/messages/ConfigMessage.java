/*
 * Wire protobuf message with a nested Location2 header (tag 1), an int32 count, a float ratio and
 * an int32 level, none of them required. The Builder or the four-argument constructor fills the
 * fields. equals compares all four, and hashCode folds them in tag order and caches the result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class ConfigMessage extends Message {
    /**
     * These defaults are not applied by the constructors. DEFAULT_LEVEL is the very same Integer
     * object as DEFAULT_COUNT, both 0.
     */
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    public static final Float DEFAULT_RATIO = Float.valueOf(0.0f);
    public static final Integer DEFAULT_LEVEL = DEFAULT_COUNT;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 1)
    public final Location2 header;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer level;

    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float ratio;

    public static final class Builder extends Message.Builder<ConfigMessage> {
        public Integer count;
        public Location2 header;
        public Integer level;
        public Float ratio;

        public Builder() {
        }

        /**
         * No checkRequiredFields call here because no field is marked required, so an empty
         * builder yields a message with all fields null.
         */
        public ConfigMessage build() {
            return new ConfigMessage(this);
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder ratio(Float ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        /**
         * Copies all four fields from an existing message; the header reference is shared, not
         * cloned.
         */
        public Builder(ConfigMessage message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.count = message.count;
                this.ratio = message.ratio;
                this.level = message.level;
            }
        }

        public Builder header(Location2 header) {
            this.header = header;
            return this;
        }
    }

    public ConfigMessage(Location2 header, Integer count, Float ratio, Integer level) {
        this.header = header;
        this.count = count;
        this.ratio = ratio;
        this.level = level;
    }

    public ConfigMessage(Builder builder) {
        this(builder.header, builder.count, builder.ratio, builder.level);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConfigMessage)) {
            return false;
        }
        ConfigMessage o = (ConfigMessage) other;
        boolean isEqual = false;
        if (equals(this.header, o.header) && equals(this.count, o.count) && equals(this.ratio, o.ratio) && equals(this.level, o.level)) {
            isEqual = true;
        }
        return isEqual;
    }

    public int hashCode() {
        // 0 marks not yet computed, so a hash of 0 is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Location2 headerValue = this.header;
        int hashCode = headerValue != null ? headerValue.hashCode() : 0;
        Integer intValue = this.count;
        // The running value is multiplied by 37 after each field; an Integer hashes to its value
        // and a null field counts 0. Example: header null, count 2, ratio null, level 0:
        // (0*37+2)*37 = 74, (74+0)*37 = 2738, plus 0 gives 2738.
        int result = ((hashCode * 37) + (intValue != null ? intValue.hashCode() : 0)) * 37;
        Float ratioValue = this.ratio;
        result = (result + (ratioValue != null ? ratioValue.hashCode() : 0)) * 37;
        intValue = this.level;
        result += intValue != null ? intValue.hashCode() : 0;
        this.hashCode = result;
        return result;
    }
}
