/*
 * A Wire protobuf message holding one optional repeated field of unsigned 64-bit ids. Values
 * arrive through the constructor, which passes the list through Message.immutableCopyOf, or
 * through the Builder. The Builder's build skips checkRequiredFields because nothing is required.
 * Equality and hashing depend on the list alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class IdList extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.UINT64)
    public final List<Long> ids;

    public IdList(List<Long> ids) {
        this.ids = Message.immutableCopyOf(ids);
    }

    public IdList(Builder builder) {
        this(builder.ids);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof IdList) {
            return equals(this.ids, ((IdList) other).ids);
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // For ids [1, 2] the List hash is (31*1 + 1)*31 + 2 = 994. A null list uses 1, which is
        // also the hash of an empty list.
        hashCode = this.ids != null ? this.ids.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<IdList> {
        public List<Long> ids;

        public Builder() {}

        public Builder(IdList message) {
            super(message);
            if (message != null) {
                // Seeding from an existing message routes its list through Message.copyOf.
                this.ids = Message.copyOf(message.ids);
            }
        }

        public Builder ids(List<Long> ids) {
            // Null elements are screened out by checkForNulls at assignment time.
            this.ids = Message.Builder.checkForNulls(ids);
            return this;
        }

        public IdList build() {
            return new IdList(this);
        }
    }
}
