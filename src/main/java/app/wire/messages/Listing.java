/*
 * Represents a counted list of key/value pairs as an immutable Wire protobuf message: an integer
 * total, two boolean flags and a repeated field of the nested Entry message. Values flow from
 * Listing.Builder through build() into the constructor, which stores the list as returned by
 * immutableCopyOf. Entry is itself a small message with its own Builder. Listing's equality and
 * cached hash fold in the whole list, so they depend on each Entry's equals and hashCode.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Listing extends Message {

    public static final Integer DEFAULT_TOTAL = 0;
    /**
     * DEFAULT_ENABLED is the same false as DEFAULT_ACTIVE, and DEFAULT_ITEMS is an empty
     * unmodifiable list. The constructor applies none of them to unset fields.
     */
    public static final Boolean DEFAULT_ACTIVE = false;
    public static final Boolean DEFAULT_ENABLED = DEFAULT_ACTIVE;
    public static final List<Entry> DEFAULT_ITEMS = Collections.emptyList();

    @com.squareup.wire.ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer total;

    @com.squareup.wire.ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean active;

    @com.squareup.wire.ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean enabled;

    /**
     * REPEATED with messageType marks this as a list of Entry messages, each element carried under
     * tag 4.
     */
    @com.squareup.wire.ProtoField(tag = 4, messageType = Entry.class, label = Label.REPEATED)
    public final List<Entry> items;

    public Listing(Builder builder) {
        this(builder.total, builder.active, builder.enabled, builder.items);
        setBuilder(builder);
    }

    /**
     * @param total        = 1
     * @param active       = 2
     * @param enabled      = 3
     * @param items        = 4
     */
    public Listing(Integer total, Boolean active, Boolean enabled, List<Entry> items) {
        this.total = total;
        this.active = active;
        this.enabled = enabled;
        this.items = immutableCopyOf(items);
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof Listing)) return false;
        Listing o = (Listing)other;

        return equals(total, o.total)
                && equals(active, o.active)
                && equals(enabled, o.enabled)
                && equals(items, o.items);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        if (result == 0) {
            result = total != null ? total.hashCode() : 0;
            result = result * 37 + (active != null ? active.hashCode() : 0);
            result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
            // Unlike the scalar fields, a null list adds 1 rather than 0. That equals an empty
            // list's hash, which the java.util.List contract fixes at 1, so null and empty items
            // mix into the hash identically.
            result = result * 37 + (items != null ? items.hashCode() : 1);

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Listing> {

        public Integer total;
        public Boolean active;
        public Boolean enabled;
        public List<Entry> items;

        public Builder() {
            super();
        }

        public Builder(Listing orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            // Scalars are taken over as they are, while items passes through copyOf before being
            // kept in the builder.
            this.total = orig.total;
            this.active = orig.active;
            this.enabled = orig.enabled;
            this.items = copyOf(orig.items);
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        /**
         * The list goes through checkForNulls, and the result of that call is what build() later
         * hands to the constructor.
         */
        public Builder items(List<Entry> items) {
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder active(Boolean active) {
            this.active = active;
            return this;
        }

        @Override
        public Listing build() {
            return new Listing(this);
        }
    }

    /**
     * One key/value pair of strings with tags 1 and 2, built, compared and hashed the same way as
     * the outer message.
     */
    public static final class Entry extends Message {

        public static final String DEFAULT_KEY = "";
        public static final String DEFAULT_VALUE = "";

        @com.squareup.wire.ProtoField(tag = 1, type = Datatype.STRING)
        public final String key;

        @com.squareup.wire.ProtoField(tag = 2, type = Datatype.STRING)
        public final String value;

        public Entry(Builder builder) {
            this(builder.key, builder.value);
            setBuilder(builder);
        }

        /**
         * @param key          = 1
         * @param value        = 2
         */
        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {

            if (other == this) return true;
            if (!(other instanceof Entry)) return false;
            Entry o = (Entry)other;

            return equals(key, o.key)
                    && equals(value, o.value);
        }

        @Override
        public int hashCode() {

            int result = hashCode;

            if (result == 0) {
                // Key and value both null give 0, which stays uncached. Order matters, so swapping
                // key and value generally changes the hash.
                result = key != null ? key.hashCode() : 0;
                result = result * 37 + (value != null ? value.hashCode() : 0);

                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Entry> {

            public String key;
            public String value;

            public Builder() {
                super();
            }

            public Builder(Entry orig) {
                super(orig);

                if (orig == null) {
                    return;
                }
                this.key = orig.key;
                this.value = orig.value;
            }

            public Builder key(String key) {
                this.key = key;
                return this;
            }

            public Builder value(String value) {
                this.value = value;
                return this;
            }

            /**
             * Neither key nor value is required, so an Entry with both null can be built and
             * placed in a Listing.
             */
            @Override
            public Entry build() {
                return new Entry(this);
            }
        }
    }
}
