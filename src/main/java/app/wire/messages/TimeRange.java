/*
 * Holds a protobuf message whose three fields are all required: a nested owner message at tag 1
 * and unsigned 64-bit start and end values at tags 2 and 3. Builder.build() rejects a builder
 * missing any of them, and the values then become final fields. These are compared and hashed in
 * the order owner, start, end, with the hash cached after its first use.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class TimeRange extends Message {
    public static final Long DEFAULT_END = 0L;
    public static final Long DEFAULT_START = 0L;
    /**
     * uint64 is carried in a signed Long, so wire values of 2^63 or more read back as negative
     * numbers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT64)
    public final Long end;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long start;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final StatusResult owner;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        // start and end are checked for equal values only, not for their order, so two ranges
        // match only when owner and both bounds are equal.
        return !equals(this.owner, timeRange.owner) || !equals(this.start, timeRange.start) || !equals(this.end, timeRange.end) ? false : true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.owner != null ? this.owner.hashCode() : 0;
        // Example: owner unset, start 5 and end 7 give (0*37 + 5)*37 + 7 = 192.
        hashCode = ((hashCode * 37) + (this.start != null ? this.start.hashCode() : 0)) * 37;
        hashCode += this.end != null ? this.end.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Builds without checking the required fields; Builder.build() does that check.
     */
    public TimeRange(StatusResult OWNER, Long START, Long END) {
        this.owner = OWNER;
        this.start = START;
        this.end = END;
    }

    public TimeRange(Builder builder) {
        this(builder.owner, builder.start, builder.end);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TimeRange> {
        public StatusResult owner;
        public Long start;
        public Long end;

        public Builder() {}

        @Override
        public TimeRange build() {
            // Fails if owner, start or end is still null.
            checkRequiredFields();
            return new TimeRange(this);
        }

        public Builder start(Long start) {
            this.start = start;
            return this;
        }

        public Builder owner(StatusResult owner) {
            this.owner = owner;
            return this;
        }

        public Builder end(Long end) {
            this.end = end;
            return this;
        }

        public Builder(TimeRange message) {
            super(message);
            // A null source gives an empty builder, which build() will reject.
            if (message == null) {
                return;
            }
            owner = message.owner;
            start = message.start;
            end = message.end;
        }
    }
}
