/*
 * A Wire protobuf message of seven optional fields: three 32-bit ints, three strings, and a fourth
 * int on tag 7. Since nothing is REQUIRED, the Builder's build constructs directly without
 * checkRequiredFields, and any field may stay null. equals and hashCode follow tag order, so
 * intValue4 comes last in both, even though the Builder declares it right after intValue3. The
 * hash is cached once it is nonzero.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class VersionInfo extends Message {
    /**
     * Through this chain of assignments, all four integer defaults refer to the same boxed 0. The
     * constructors do not substitute them for nulls.
     */
    public static final Integer DEFAULT_INT1 = 0;
    public static final Integer DEFAULT_INT2 = DEFAULT_INT1;
    public static final Integer DEFAULT_INT3 = DEFAULT_INT2;
    public static final Integer DEFAULT_INT4 = DEFAULT_INT3;
    public static final String DEFAULT_TEXT1 = "";
    public static final String DEFAULT_TEXT2 = "";
    public static final String DEFAULT_TEXT3 = "";
    @ProtoField(tag=1, type=Message.Datatype.INT32)
    public final Integer intValue1;
    @ProtoField(tag=2, type=Message.Datatype.INT32)
    public final Integer intValue2;
    @ProtoField(tag=3, type=Message.Datatype.INT32)
    public final Integer intValue3;
    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public final String text1;
    @ProtoField(tag=5, type=Message.Datatype.STRING)
    public final String text2;
    @ProtoField(tag=6, type=Message.Datatype.STRING)
    public final String text3;
    /**
     * Tag 7 places intValue4 after the three strings in equals and hashCode.
     */
    @ProtoField(tag=7, type=Message.Datatype.INT32)
    public final Integer intValue4;

    public VersionInfo(Integer intValue1, Integer intValue2, Integer intValue3, String text1, String text2, String text3, Integer intValue4) {
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.intValue4 = intValue4;
    }

    public VersionInfo(Builder builder) {
        this(builder.intValue1, builder.intValue2, builder.intValue3, builder.text1, builder.text2, builder.text3, builder.intValue4);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof VersionInfo) {
            VersionInfo that = (VersionInfo) other;
            // Each field is compared with the Message equals helper. Two nulls match, while a null
            // never equals a set value, even an empty string.
            boolean z = equals(this.intValue1, that.intValue1) && equals(this.intValue2, that.intValue2) && equals(this.intValue3, that.intValue3) && equals(this.text1, that.text1) && equals(this.text2, that.text2) && equals(this.text3, that.text3) && equals(this.intValue4, that.intValue4);
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields are folded in tag order: each running sum is multiplied by 37 before the next
        // field is added, and null counts as 0. With only intValue4 = 2 set the result is 2, while
        // intValue3 = 1 alone is multiplied by 37 four times to give 1874161. A message with every
        // field null hashes to 0, so its cache never holds and the hash is recomputed on each
        // call.
        result = ((((((((((((this.intValue1 != null ? this.intValue1.hashCode() : 0) * 37) + (this.intValue2 != null ? this.intValue2.hashCode() : 0)) * 37) + (this.intValue3 != null ? this.intValue3.hashCode() : 0)) * 37) + (this.text1 != null ? this.text1.hashCode() : 0)) * 37) + (this.text2 != null ? this.text2.hashCode() : 0)) * 37) + (this.text3 != null ? this.text3.hashCode() : 0)) * 37) + (this.intValue4 != null ? this.intValue4.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<VersionInfo> {
        public Integer intValue1;
        public Integer intValue2;
        public Integer intValue3;
        public Integer intValue4;
        public String text1;
        public String text2;
        public String text3;

        public Builder() {}

        /**
         * Seeds the builder from an existing message so that individual fields can be changed
         * before build; the null check skips copying when no message is given.
         */
        public Builder(VersionInfo message) {
            super(message);
            if (message != null) {
                this.intValue1 = message.intValue1;
                this.intValue2 = message.intValue2;
                this.intValue3 = message.intValue3;
                this.text1 = message.text1;
                this.text2 = message.text2;
                this.text3 = message.text3;
                this.intValue4 = message.intValue4;
            }
        }

        public Builder intValue1(Integer intValue1) {
            this.intValue1 = intValue1;
            return this;
        }

        public Builder intValue2(Integer intValue2) {
            this.intValue2 = intValue2;
            return this;
        }

        public Builder intValue3(Integer intValue3) {
            this.intValue3 = intValue3;
            return this;
        }

        public Builder text1(String text1) {
            this.text1 = text1;
            return this;
        }

        public Builder text2(String text2) {
            this.text2 = text2;
            return this;
        }

        public Builder text3(String text3) {
            this.text3 = text3;
            return this;
        }

        public Builder intValue4(Integer intValue4) {
            this.intValue4 = intValue4;
            return this;
        }

        public VersionInfo build() {
            // There is no checkRequiredFields call, because no field is REQUIRED; an all-null
            // builder still produces a message.
            return new VersionInfo(this);
        }
    }
}
