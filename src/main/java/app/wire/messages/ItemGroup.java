/*
 * Wire message pairing a required name with a repeated list of ItemMessage entries, plus its
 * builder. The builder's items() checks the elements, build() checks the required name, and the
 * constructor stores the list through Message.immutableCopyOf. Equality compares the name first,
 * then the items. The hash is computed on first use and cached.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class ItemGroup extends Message {

    public static final String DEFAULT_NAME = "";
    public static final List<ItemMessage> DEFAULT_ITEMS = Collections.emptyList();
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(label = Message.Label.REPEATED, messageType = ItemMessage.class, tag = 2)
    public final List<ItemMessage> items;

    public ItemGroup(Builder builder) {
        this(builder.name, builder.items);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ItemGroup)) {
            return false;
        } else {
            ItemGroup item = (ItemGroup)other;
            // A name mismatch returns false at once, without comparing the lists.
            return !this.equals(this.name, item.name)?false:this.equals(this.items, item.items);
        }
    }

    public int hashCode() {
        int item = this.hashCode;
        if(item == 0) {
            // an absent repeated field hashes to 1
            int hashCode = 1;
            // The name hash is scaled by 37 before the list hash is added. Name "a" (97) with an
            // empty list (List hash 1) gives 97*37+1=3590. A total of 0 is not cached and is
            // recomputed each time.
            int namePart = (this.name != null?this.name.hashCode():0) * 37;
            if(this.items != null) {
                hashCode = this.items.hashCode();
            }

            item = namePart + hashCode;
            this.hashCode = item;
        }

        return item;
    }

    public ItemGroup(String name, List<ItemMessage> items) {
        this.name = name;
        this.items = Message.immutableCopyOf(items);
    }

    public static final class Builder extends Message.Builder<ItemGroup> {
        public String name;
        public List<ItemMessage> items;

        public Builder() {
        }

        public Builder(ItemGroup message) {
            super(message);
            if(message != null) {
                this.name = message.name;
                this.items = Message.copyOf(message.items);
            }

        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder items(List<ItemMessage> items) {
            // Unlike name(), the list goes through checkForNulls, so null elements are caught
            // here rather than at build.
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        public ItemGroup build() {
            // Fails if name is null; an unset items list is not checked here.
            checkRequiredFields();
            return new ItemGroup(this);
        }
    }
}
