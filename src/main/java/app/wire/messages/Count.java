/*
 * Wraps a single optional 32-bit integer as an immutable Wire protobuf message, built through its
 * nested Builder, with equality and a cached hash over that one field.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Count extends Message {

    public static final Integer DEFAULT_VALUE = 0;

    @com.squareup.wire.ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer value;

    public Count(Builder builder) {
        this(builder.value);
        setBuilder(builder);
    }

    /**
     * @param value        = 1
     */
    public Count(Integer value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof Count)) return false;
        Count o = (Count)other;

        return equals(value, o.value);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        // The hash is the Integer's own hash, so value 5 caches 5. Value 0 or null yields 0 and is
        // recomputed on each call, since zero marks an empty cache.
        if (result == 0) {
            result = value != null ? value.hashCode() : 0;

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Count> {

        public Integer value;

        public Builder() {
            super();
        }

        public Builder(Count orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            this.value = orig.value;
        }

        public Builder value(Integer value) {
            this.value = value;
            return this;
        }

        /**
         * There is no required check, so an unset value builds a Count whose value is null, not
         * DEFAULT_VALUE.
         */
        @Override
        public Count build() {
            return new Count(this);
        }
    }
}
