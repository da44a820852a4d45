/*
 * Holds six optional signed 32-bit integer fields as a Wire protobuf message built through the
 * nested Builder. No field is required, so build() constructs the message without a required-field
 * check and any field may be null. The code enforces no relation between the values; for example,
 * minValue may exceed maxValue. equals compares all six null-safely, and hashCode folds them in
 * tag order with a multiplier of 37 and caches the result.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class RangeConfig extends Message {
    /**
     * All defaults are 0, yet an unset field stays null here rather than taking these zeros.
     */
    public static final Integer DEFAULT_MIN_VALUE = 0;
    public static final Integer DEFAULT_MAX_VALUE = 0;
    public static final Integer DEFAULT_STEP = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Integer DEFAULT_COUNT = 0;
    @ProtoField(
            tag = 1,
            type = Datatype.INT32
    )
    public final Integer minValue;
    @ProtoField(
            tag = 2,
            type = Datatype.INT32
    )
    public final Integer maxValue;
    @ProtoField(
            tag = 3,
            type = Datatype.INT32
    )
    public final Integer step;
    @ProtoField(
            tag = 4,
            type = Datatype.INT32
    )
    public final Integer offset;
    @ProtoField(
            tag = 5,
            type = Datatype.INT32
    )
    public final Integer limit;
    @ProtoField(
            tag = 6,
            type = Datatype.INT32
    )
    public final Integer count;

    /**
     * Takes the values as given, with no check on their signs, their order or how they relate.
     */
    public RangeConfig(Integer minValue, Integer maxValue, Integer step, Integer offset, Integer limit, Integer count) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.offset = offset;
        this.limit = limit;
        this.count = count;
    }

    public RangeConfig(Builder builder) {
        this(builder.minValue, builder.maxValue, builder.step, builder.offset, builder.limit, builder.count);
        // setBuilder runs only after the fields are assigned, because the this(...) delegation
        // must come first.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RangeConfig)) {
            return false;
        } else {
            RangeConfig o = (RangeConfig) other;
            return this.equals(this.minValue, o.minValue) && this.equals(this.maxValue, o.maxValue) && this.equals(this.step, o.step) && this.equals(this.offset, o.offset) && this.equals(this.limit, o.limit) && this.equals(this.count, o.count);
        }
    }

    public int hashCode() {
        // Example: minValue 1 and maxValue 10 with the rest null gives (1*37+10)*37 = 1739, then
        // three more multiplications by 37 for the null step, offset and limit, reaching
        // 88,085,567, plus 0 for count. Large field values make the int arithmetic wrap silently.
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.minValue ? this.minValue.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.maxValue ? this.maxValue.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.step ? this.step.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.offset ? this.offset.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.limit ? this.limit.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.count ? this.count.hashCode() : 0;
            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<RangeConfig> {
        public Integer minValue;
        public Integer maxValue;
        public Integer step;
        public Integer offset;
        public Integer limit;
        public Integer count;

        public Builder() {
        }

        /**
         * A null message gives an empty builder; otherwise all six fields are taken from the
         * message.
         */
        public Builder(RangeConfig message) {
            super(message);
            if (null != message) {
                this.minValue = message.minValue;
                this.maxValue = message.maxValue;
                this.step = message.step;
                this.offset = message.offset;
                this.limit = message.limit;
                this.count = message.count;
            }

        }

        /**
         * Each setter overwrites its field and returns this, so passing null clears a value set
         * earlier.
         */
        public Builder minValue(Integer minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(Integer maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder step(Integer step) {
            this.step = step;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        /**
         * Has no checkRequiredFields call because every field is optional; an all-null RangeConfig
         * is a valid result.
         */
        public RangeConfig build() {
            return new RangeConfig(this);
        }
    }
}
