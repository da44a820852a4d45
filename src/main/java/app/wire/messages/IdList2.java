/*
 * Immutable protobuf message holding a repeated list of unsigned 64-bit ids and an optional int
 * total. The constructor stores the list through Message.immutableCopyOf. The Builder's copy
 * constructor seeds its list from Message.copyOf, so it can be edited before rebuilding. No field
 * is required, so build() does no validation.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class IdList2 extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();

    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);

    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.UINT64)
    public final List<Long> ids;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer total;

    public static final class Builder extends Message.Builder<IdList2> {
        public List<Long> ids;

        public Integer total;

        public Builder(IdList2 message) {
            super(message);
            if (message != null) {
                // A null source message leaves ids and total null in the builder.
                this.ids = Message.copyOf(message.ids);
                this.total = message.total;
            }
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder() {
        }

        public Builder ids(List<Long> ids) {
            // The list passes through checkForNulls when it is set, so null elements are screened
            // here rather than later.
            this.ids = Builder.checkForNulls(ids);
            return this;
        }

        @Override
        public IdList2 build() {
            return new IdList2(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IdList2)) {
            return false;
        }
        IdList2 o = (IdList2) other;
        // List equality goes element by element in order, so the same ids in a different order
        // make two messages unequal.
        return (equals(this.ids, o.ids) && equals(this.total, o.total)) ? true : false;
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
        if (this.ids != null) {
            i2 = this.ids.hashCode();
        } else {
            // A null list hashes as 1, the same value an empty List gives, so null and empty ids
            // hash alike; with total also null the result is 1*37 = 37.
            i2 = 1;
        }
        i2 *= 37;
        if (this.total != null) {
            i = this.total.hashCode();
        }
        hashCode = i2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    public IdList2(List<Long> ids, Integer total) {
        this.ids = Message.immutableCopyOf(ids);
        this.total = total;
    }

    public IdList2(Builder builder) {
        this(builder.ids, builder.total);
        setBuilder(builder);
    }
}
