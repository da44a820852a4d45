/*
 * Carries a repeated list of Request messages as a Wire message. The constructor keeps an
 * immutable copy of the given list, so editing the builder's list after building does not alter
 * the message. equals and the cached hash look only at that list.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class SubItemList extends Message {
    public static final List<Request> DEFAULT_ITEMS = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, messageType = Request.class, tag = 1)
    public final List<Request> items;

    public SubItemList(List<Request> items) {
        this.items = Message.immutableCopyOf(items);
    }

    public SubItemList(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SubItemList) {
            return equals(this.items, ((SubItemList) other).items);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A null list seeds the hash with 1, which is also what an empty list's hashCode returns.
        hashCode = this.items != null ? this.items.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<SubItemList> {
        public List<Request> items;

        public Builder() {}

        public Builder(SubItemList message) {
            super(message);
            if (message != null) {
                // copyOf gives the builder a list separate from the message's immutable one, so it
                // can be changed before rebuilding.
                this.items = Message.copyOf(message.items);
            }
        }

        public Builder items(List<Request> items) {
            // checkForNulls rejects a list holding a null element.
            this.items = Builder.checkForNulls(items);
            return this;
        }

        @Override
        public SubItemList build() {
            // With only a repeated field there is nothing required, so no check runs.
            return new SubItemList(this);
        }
    }
}
