/*
 * Describes a record as a Wire protobuf message of nine fields: a required integer type plus
 * optional start and end times, a byte payload, two embedded message fields of types Address and
 * Blob, a sequence number, a deadline and a priority. The nested Builder gathers the values, and
 * its build() checks that type is set before the builder constructor copies every field into final
 * fields. equals compares all nine null-safely, relying on the embedded messages' own equals, and
 * hashCode folds them in tag order and caches the result on the message.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;
import okio.ByteString;

public final class TripRecord extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    /**
     * Assigned ByteString.EMPTY in the static block; as with the other defaults, a null payload is
     * not replaced by it.
     */
    public static final ByteString DEFAULT_PAYLOAD;
    public static final Long DEFAULT_SEQUENCE = 0L;
    public static final Long DEFAULT_DEADLINE = 0L;
    public static final Integer DEFAULT_PRIORITY = 0;
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer type;
    /**
     * startTime, endTime, sequence and deadline are unsigned 64-bit on the wire but held in a
     * signed Long, so values of 2^63 or more read as negative.
     */
    @ProtoField(
            tag = 2,
            type = Datatype.UINT64
    )
    public final Long startTime;
    @ProtoField(
            tag = 3,
            type = Datatype.UINT64
    )
    public final Long endTime;
    @ProtoField(
            tag = 4,
            type = Datatype.BYTES
    )
    public final ByteString payload;
    /**
     * No Datatype is given, so the annotation's default applies and the field is handled as an
     * embedded Address message.
     */
    @ProtoField(
            tag = 5
    )
    public final Address header;
    @ProtoField(
            tag = 6,
            type = Datatype.UINT64
    )
    public final Long sequence;
    @ProtoField(
            tag = 7
    )
    public final Blob extra;
    @ProtoField(
            tag = 8,
            type = Datatype.UINT64
    )
    public final Long deadline;
    @ProtoField(
            tag = 9,
            type = Datatype.INT32
    )
    public final Integer priority;

    static {
        DEFAULT_PAYLOAD = ByteString.EMPTY;
    }

    /**
     * Assigns all nine arguments as given; a null type is accepted here because only
     * Builder.build() checks it.
     */
    public TripRecord(Integer type, Long startTime, Long endTime, ByteString payload, Address header, Long sequence, Blob extra, Long deadline, Integer priority) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
        this.header = header;
        this.sequence = sequence;
        this.extra = extra;
        this.deadline = deadline;
        this.priority = priority;
    }

    public TripRecord(Builder builder) {
        this(builder.type, builder.startTime, builder.endTime, builder.payload, builder.header, builder.sequence, builder.extra, builder.deadline, builder.priority);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TripRecord)) {
            return false;
        } else {
            TripRecord o = (TripRecord) other;
            return this.equals(this.type, o.type) && this.equals(this.startTime, o.startTime) && this.equals(this.endTime, o.endTime) && this.equals(this.payload, o.payload) && this.equals(this.header, o.header) && this.equals(this.sequence, o.sequence) && this.equals(this.extra, o.extra) && this.equals(this.deadline, o.deadline) && this.equals(this.priority, o.priority);
        }
    }

    public int hashCode() {
        // The first field's hash is multiplied by 37 eight times. Because 37^8 exceeds the int
        // range, the running total wraps silently and the result can be negative, and a computed 0
        // is not cached. A Long field hashes as its high and low 32-bit halves XORed, so sequence
        // 5 contributes 5.
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.type ? this.type.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.startTime ? this.startTime.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.endTime ? this.endTime.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.payload ? this.payload.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.header ? this.header.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.sequence ? this.sequence.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.extra ? this.extra.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.deadline ? this.deadline.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.priority ? this.priority.hashCode() : 0;
            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<TripRecord> {
        public Integer type;
        public Long startTime;
        public Long endTime;
        public ByteString payload;
        public Address header;
        public Long sequence;
        public Blob extra;
        public Long deadline;
        public Integer priority;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise header and extra are assigned by
         * reference, so the builder and the source message share those embedded objects.
         */
        public Builder(TripRecord message) {
            super(message);
            if (null != message) {
                this.type = message.type;
                this.startTime = message.startTime;
                this.endTime = message.endTime;
                this.payload = message.payload;
                this.header = message.header;
                this.sequence = message.sequence;
                this.extra = message.extra;
                this.deadline = message.deadline;
                this.priority = message.priority;
            }

        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Setters return this for chaining; passing null clears a field set earlier.
         */
        public Builder header(Address header) {
            this.header = header;
            return this;
        }

        public Builder sequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder extra(Blob extra) {
            this.extra = extra;
            return this;
        }

        public Builder deadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public TripRecord build() {
            // Throws when type is null; the other eight fields may stay unset.
            this.checkRequiredFields();
            return new TripRecord(this);
        }
    }
}
