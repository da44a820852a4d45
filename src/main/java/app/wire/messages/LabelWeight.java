/*
 * Immutable protobuf message pairing a required label string with a required int weight. The
 * weight sits at wire tag 3 and no field uses tag 2, so encoding follows the annotation numbers,
 * not field positions. build() checks both fields before constructing; the public constructor does
 * not.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class LabelWeight extends Message {
    public static final String DEFAULT_LABEL = "";

    public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String label;

    /**
     * The tag number is part of the encoded form; changing it to 2 or reusing 3 elsewhere would
     * change how existing bytes decode.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer weight;

    public static final class Builder extends Message.Builder<LabelWeight> {
        public String label;

        public Integer weight;

        /**
         * A null source leaves both builder fields null, so build() would fail until both are set.
         */
        public Builder(LabelWeight message) {
            super(message);
            if (message != null) {
                this.label = message.label;
                this.weight = message.weight;
            }
        }

        public Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder() {
        }

        @Override
        public LabelWeight build() {
            // Fails when either label or weight is null.
            checkRequiredFields();
            return new LabelWeight(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LabelWeight)) {
            return false;
        }
        LabelWeight o = (LabelWeight) other;
        return (equals(this.label, o.label) && equals(this.weight, o.weight)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        if (this.label != null) {
            i2 = this.label.hashCode();
        } else {
            i2 = 0;
        }
        // The hash is label.hashCode()*37 + weight, with nulls as 0. Label "a" with weight 5 gives
        // 97*37 + 5 = 3594.
        i2 *= 37;
        if (this.weight != null) {
            i = this.weight.hashCode();
        }
        hashCode = i2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Skips the required check, so a null label or weight is only caught when the message is built
     * through Builder.
     */
    public LabelWeight(String label, Integer weight) {
        this.label = label;
        this.weight = weight;
    }

    public LabelWeight(Builder builder) {
        this(builder.label, builder.weight);
        setBuilder(builder);
    }
}
