/*
 * An immutable Wire protobuf message with a required string, a required unsigned 32-bit count, an
 * optional unsigned 64-bit number and an optional boolean flag. Callers either pass all four
 * values to the field constructor or fill the nested Builder and call build. build checks the two
 * required fields first, then goes through the builder constructor. equals compares all four
 * fields, and hashCode stores its result in the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class ContentInfo extends Message {
    public static final String DEFAULT_TEXT = "";
    public static final Integer DEFAULT_COUNT = 0;
    public static final Long DEFAULT_NUMBER = 0L;
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
    /**
     * Tags 1 and 2 are REQUIRED, so build fails while text or count is still null; tags 3 and 4
     * may stay null.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING)
    public final String text;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
    public final Integer count;
    @ProtoField(tag=3, type=Message.Datatype.UINT64)
    public final Long number;
    @ProtoField(tag=4, type=Message.Datatype.BOOL)
    public final Boolean flag;

    public ContentInfo(String text, Integer count, Long number, Boolean flag) {
        this.text = text;
        this.count = count;
        this.number = number;
        this.flag = flag;
    }

    /**
     * Routes the builder's four fields through the main constructor, then passes the builder to
     * setBuilder on the Message base.
     */
    public ContentInfo(Builder builder) {
        this(builder.text, builder.count, builder.number, builder.flag);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ContentInfo) {
            return equals(this.text, ((ContentInfo) other).text) && equals(this.count, ((ContentInfo) other).count) && equals(this.number, ((ContentInfo) other).number) && equals(this.flag, ((ContentInfo) other).flag);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int j = 0;
        // A stored 0 means the hash has not been computed yet. A message whose fields hash to 0,
        // such as one with all fields null, is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Null fields count as 0, and each running sum is multiplied by 37 before the next field
        // is added. With only count = 1 set, the steps give 1*37*37 = 1369; adding flag = true
        // contributes Boolean's 1231, for 2600.
        result = (((((this.text != null ? this.text.hashCode() : 0) * 37) + (this.count != null ? this.count.hashCode() : 0)) * 37) + (this.number != null ? this.number.hashCode() : 0)) * 37;
        if (this.flag != null) {
            j = this.flag.hashCode();
        }
        result += j;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ContentInfo> {
        public Integer count;
        public Boolean flag;
        public Long number;
        public String text;

        public Builder() {}

        public Builder(ContentInfo message) {
            super(message);
            if (message != null) {
                this.text = message.text;
                this.count = message.count;
                this.number = message.number;
                this.flag = message.flag;
            }
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder number(Long number) {
            this.number = number;
            return this;
        }

        public Builder flag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        /**
         * Validating before construction makes a missing text or count fail here rather than yield
         * a message without them.
         */
        public ContentInfo build() {
            checkRequiredFields();
            return new ContentInfo(this);
        }
    }
}
