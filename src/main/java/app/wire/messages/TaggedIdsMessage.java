/*
 * Defines a Wire protobuf message holding a required StatusResult item and a repeated uint64 ids
 * list, with its Builder. The Builder's setters feed build(), which checks the required item. The
 * Builder constructor then passes both values to the two-argument constructor, where the list goes
 * through immutableCopyOf.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class TaggedIdsMessage extends Message {

    public static final List<Long> EMPTY_IDS = Collections.emptyList();

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final StatusResult item;

    /**
     * UINT64 values are kept in a signed Long, so ids above Long.MAX_VALUE read as negative;
     * 2^64-1 arrives as -1.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, type = Datatype.UINT64)
    public final List<Long> ids;

    public TaggedIdsMessage(StatusResult row, List<Long> ns) {
        this.item = row;
        this.ids = immutableCopyOf(ns);
    }

    public TaggedIdsMessage(Builder b) {
        this(b.item, b.ids);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaggedIdsMessage)) {
            return false;
        }
        TaggedIdsMessage that = (TaggedIdsMessage) obj;
        return equals(item, that.item) && equals(ids, that.ids);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            i = item != null ? item.hashCode() : 0;
            // A null ids list adds 1, the same as an empty list's List.hashCode, so null and empty
            // lists hash alike.
            i = i * 37 + (ids != null ? ids.hashCode() : 1);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<TaggedIdsMessage> {

        public StatusResult item;
        public List<Long> ids;

        public Builder() {
        }

        public Builder(TaggedIdsMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            item = message.item;
            ids = copyOf(message.ids);
        }

        @Override
        public TaggedIdsMessage build() {
            // Only item is REQUIRED; ids may be left unset.
            checkRequiredFields();
            return new TaggedIdsMessage(this);
        }

        public Builder item(StatusResult row) {
            item = row;
            return this;
        }

        public Builder ids(List<Long> ns) {
            ids = checkForNulls(ns);
            return this;
        }
    }
}
