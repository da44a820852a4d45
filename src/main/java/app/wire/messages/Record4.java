/*
 * Defines an immutable Wire protobuf message for an indexed record. It holds a required uint32
 * index, two byte-string fields, a flag and four further unsigned counters or positions. The
 * Builder collects the eight fields, build() checks index, and the Builder constructor passes them
 * to the field constructor. equals and hashCode cover all eight fields in tag order 1 to 8, with
 * the hash cached in the Message base.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;
import okio.ByteString;

public final class Record4 extends Message {
    public static final java.lang.Integer DEFAULT_INDEX = 0;
    /**
     * Both ByteString defaults share ByteString.EMPTY, and like every default here they are not
     * applied by the constructor, so an unset payload or digest stays null.
     */
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_TIMESTAMP = 0l;
    public static final ByteString DEFAULT_DIGEST = ByteString.EMPTY;
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
    /**
     * count, offset and limit defaults reuse the constants above them, so count is 0 and offset
     * and limit are 0L. Moving these lines above their sources would leave them null during class
     * initialisation.
     */
    public static final java.lang.Integer DEFAULT_COUNT = Record4.DEFAULT_INDEX;
    public static final Long DEFAULT_OFFSET = Record4.DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_LIMIT = Record4.DEFAULT_OFFSET;
    /**
     * UINT32 and UINT64 values live in signed Integer and Long, so anything above
     * Integer.MAX_VALUE or Long.MAX_VALUE reads back as a negative number.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32) public final java.lang.Integer index;
    @ProtoField(tag=2, type=Message.Datatype.BYTES) public final ByteString payload;
    @ProtoField(tag=3, type=Message.Datatype.UINT64) public final Long timestamp;
    @ProtoField(tag=4, type=Message.Datatype.BYTES) public final ByteString digest;
    /**
     * flag is a boxed Boolean with three states. Null differs from FALSE in equals, though only
     * FALSE equals DEFAULT_FLAG.
     */
    @ProtoField(tag=5, type=Message.Datatype.BOOL) public final Boolean flag;
    @ProtoField(tag=6, type=Message.Datatype.UINT32) public final java.lang.Integer count;
    @ProtoField(tag=7, type=Message.Datatype.UINT64) public final Long offset;
    @ProtoField(tag=8, type=Message.Datatype.UINT64) public final Long limit;

    @Override
    public boolean equals(Object o) {
        boolean valid;
        if(o == this) {
            valid = true;
        }
        else if(!(o instanceof Record4)) {
            valid = false;
        }
        else {
            Record4 other = (Record4)o;
            // payload and digest are compared with ByteString.equals, which looks at content, so
            // two records with equal bytes in separate ByteString objects are equal.
            valid = equals(this.index, other.index) && equals(this.payload, other.payload) && equals(this.timestamp, other.timestamp) && equals(this.digest, other.digest) && equals(this.flag, other.flag) && equals(this.count, other.count) && equals(this.offset, other.offset) && equals(this.limit, other.limit);
        }
        return valid;
    }

    @Override
    public int hashCode() {
        // A stored zero means the hash has not been computed yet. A record whose fold really gives
        // 0, such as index 0 with every other field null, is recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            // The hash folds the fields in tag order as result * 37 + fieldHash, wrapping on int
            // overflow. Example: index 2 and a null payload give 2 * 37 + 0 = 74 after the second
            // step.
            result = this.index == null ? 0 : this.index.hashCode();
            result = result * 37 + (this.payload == null ? 0 : this.payload.hashCode());
            result = result * 37 + (this.timestamp == null ? 0 : this.timestamp.hashCode());
            result = result * 37 + (this.digest == null ? 0 : this.digest.hashCode());
            // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, so a set flag always
            // changes the hash, while a null flag adds 0.
            result = result * 37 + (this.flag == null ? 0 : this.flag.hashCode());
            result = result * 37 + (this.count == null ? 0 : this.count.hashCode());
            result = result * 37 + (this.offset == null ? 0 : this.offset.hashCode());
            result = result * 37 + (this.limit == null ? 0 : this.limit.hashCode());
            this.hashCode = result;
        }
        return result;
    }

    public Record4(java.lang.Integer index, ByteString payload, Long timestamp, ByteString digest, Boolean flag, java.lang.Integer count, Long offset, Long limit) {
        super();
        this.index = index;
        this.payload = payload;
        this.timestamp = timestamp;
        this.digest = digest;
        this.flag = flag;
        this.count = count;
        this.offset = offset;
        this.limit = limit;
    }

    public Record4(Builder builder) {
        // Arguments follow the constructor's tag order. count is an Integer while offset and limit
        // are Long, so mixing up count with either would fail to compile, but swapping offset and
        // limit, or payload and digest, would compile unnoticed.
        this(builder.index, builder.payload, builder.timestamp, builder.digest, builder.flag, builder.count, builder.offset, builder.limit);
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Record4> {
        public java.lang.Integer index;
        public ByteString payload;
        public Long timestamp;
        public ByteString digest;
        public Boolean flag;
        public java.lang.Integer count;
        public Long offset;
        public Long limit;

        public Builder() {}

        /**
         * super(message) is called even for null, and a null message returns early with every
         * field left null.
         */
        public Builder(Record4 message) {
            super(message);
            if(message == null) {
                return;
            }
            this.index = message.index;
            this.payload = message.payload;
            this.timestamp = message.timestamp;
            this.digest = message.digest;
            this.flag = message.flag;
            this.count = message.count;
            this.offset = message.offset;
            this.limit = message.limit;
        }

        public Builder index(java.lang.Integer index) {
            this.index = index;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder digest(ByteString digest) {
            this.digest = digest;
            return this;
        }

        public Builder flag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder count(java.lang.Integer count) {
            this.count = count;
            return this;
        }

        public Builder offset(Long offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(Long limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public Record4 build() {
            // Only index is REQUIRED, so this check fails just when index was never set; all other
            // fields may stay null.
            checkRequiredFields();
            return new Record4(this);
        }
    }
}
