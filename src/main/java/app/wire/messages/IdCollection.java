/*
 * A Wire protobuf message wrapping a single optional repeated list of unsigned 64-bit ids. The
 * constructor passes the list through Message.immutableCopyOf. The Builder's build constructs
 * directly with no required-field check, since no field is REQUIRED. hashCode is cached in the
 * inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class IdCollection extends Message {
    public static final List<Long> DEFAULT_IDS = Collections.emptyList();
    @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.UINT64)
    public final List<Long> ids;

    public IdCollection(List<Long> ids) {
        this.ids = Message.immutableCopyOf(ids);
    }

    public IdCollection(Builder builder) {
        this(builder.ids);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof IdCollection) {
            return equals(this.ids, ((IdCollection) other).ids);
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A null list hashes to 1, the same as an empty list. For ids [7], the List hash gives
        // 31*1 + 7 = 38.
        hashCode = this.ids != null ? this.ids.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<IdCollection> {
        public List<Long> ids;

        public Builder() {}

        public Builder(IdCollection message) {
            super(message);
            if (message != null) {
                // Seeding from a message routes the list through Message.copyOf.
                this.ids = Message.copyOf(message.ids);
            }
        }

        public Builder ids(List<Long> ids) {
            // checkForNulls screens the list for null elements when it is assigned.
            this.ids = Message.Builder.checkForNulls(ids);
            return this;
        }

        public IdCollection build() {
            return new IdCollection(this);
        }
    }
}
