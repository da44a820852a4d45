/*
 * Wire protobuf message holding a repeated list of StatusResult messages under tag 1. Lists enter
 * through the Builder or the constructor, which stores the result of immutableCopyOf. equals
 * compares the lists, and hashCode caches the list's hash.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class ItemList2 extends Message {
    public static final List<StatusResult> EMPTY_ITEMS = Collections.emptyList();

    public static final class Builder extends Message.Builder<ItemList2> {
        public List<StatusResult> items;

        public Builder() {
        }

        public ItemList2 build() {
            return new ItemList2(this);
        }

        public Builder(ItemList2 message) {
            super(message);
            if (message != null) {
                this.items = copyOf(message.items);
            }
        }

        public Builder items(List<StatusResult> items) {
            // checkForNulls screens the list for null elements as it is set; the
            // Builder(ItemList2) path uses copyOf instead.
            this.items = checkForNulls(items);
            return this;
        }
    }

    @ProtoField(label = Message.Label.REPEATED, messageType = StatusResult.class, tag = 1)
    public final List<StatusResult> items;

    public ItemList2(List<StatusResult> items) {
        this.items = immutableCopyOf(items);
    }

    public ItemList2(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ItemList2) {
            return equals(this.items, ((ItemList2) other).items);
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list hashes to 1 instead of 0, and an empty list also hashes to 1 by the List
        // contract, so either case caches a nonzero value.
        result = this.items != null ? this.items.hashCode() : 1;
        this.hashCode = result;
        return result;
    }
}
