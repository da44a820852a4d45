/*
 * Carries a repeated list of Metrics2 messages as a Wire message. The constructor stores an
 * immutable copy of the given list, so later changes to the builder's list do not reach the
 * message. Equality and the cached hash depend on that list only.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class ItemList extends Message {
    public static final List<Metrics2> DEFAULT_ITEMS = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, messageType = Metrics2.class, tag = 1)
    public final List<Metrics2> items;

    public ItemList(List<Metrics2> items) {
        this.items = Message.immutableCopyOf(items);
    }

    public ItemList(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ItemList) {
            return equals(this.items, ((ItemList) other).items);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // A null list seeds the hash with 1, the same value List.hashCode gives an empty list, so
        // null and empty hash alike.
        hashCode = this.items != null ? this.items.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ItemList> {
        public List<Metrics2> items;

        public Builder() {}

        public Builder(ItemList message) {
            super(message);
            if (message != null) {
                this.items = Message.copyOf(message.items);
            }
        }

        public Builder items(List<Metrics2> items) {
            // checkForNulls rejects a list holding a null element before it is stored.
            this.items = Builder.checkForNulls(items);
            return this;
        }

        @Override
        public ItemList build() {
            // The only field is repeated, so no required-field check is made here.
            return new ItemList(this);
        }
    }
}
