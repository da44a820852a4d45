/*
 * Defines an immutable Wire protobuf message with a required name and version, optional int32
 * scalars, and two repeated lists of the nested CatalogEntry message, plus a Builder for each
 * message type. Values move from a Builder's public fields through build() and its required-field
 * check into the eight-argument constructor, which runs both lists through immutableCopyOf. The
 * Builder copy constructor goes the other way, loading a finished message back into editable
 * fields and running the lists through copyOf.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

/**
 * Immutable message: every field is final and set once in the constructor, so changes go through
 * Builder. Only name and version are REQUIRED. The other fields may stay null, and this
 * code never puts a DEFAULT_ constant in place of a null.
 */
public final class Catalog extends Message
{
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);
    public static final Integer DEFAULT_SIZE = Integer.valueOf(0);
    /**
     * DEFAULT_ITEMS and DEFAULT_FEATURED are static final fields with no initializer here, so the
     * static block below must assign each of them exactly once.
     */
    public static final List<CatalogEntry> DEFAULT_ITEMS;
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final List<CatalogEntry> DEFAULT_FEATURED;
    public static final Integer DEFAULT_TTL = Integer.valueOf(0);
    public static final Integer DEFAULT_FLAGS = Integer.valueOf(0);
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer version;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer size;
    /**
     * List.hashCode depends on element order, so the same entries in a different order usually
     * give a different Catalog hash.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = CatalogEntry.class, tag = 4)
    public final List<CatalogEntry> items;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer offset;
    @ProtoField(label = Message.Label.REPEATED, messageType = CatalogEntry.class, tag = 6)
    public final List<CatalogEntry> featured;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer ttl;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer flags;

    /**
     * This constructor skips checkRequiredFields, so calling it directly with a Builder that lacks
     * name or version produces a Catalog with those fields null.
     */
    public Catalog(final Builder b) {
        this(b.name, b.version, b.size, b.items, b.offset, b.featured, b.ttl, b.flags);
        this.setBuilder(b);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Catalog)) {
            return false;
        }
        final Catalog o = (Catalog)other;
        return this.equals(this.name, o.name) && this.equals(this.version, o.version) && this.equals(this.size, o.size) && this.equals(this.items, o.items) && this.equals(this.offset, o.offset) && this.equals(this.featured, o.featured) && this.equals(this.ttl, o.ttl) && this.equals(this.flags, o.flags);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null list adds 1 rather than 0, which matches List.hashCode of an empty list, so a
            // null list and an empty list hash alike. Example: version 2 with everything else null
            // folds as 2, 74, 2739, 3749692, 138738604, then 5133328348, which wraps in int to
            // 838361052.
            result = (((((((((this.name != null) ? this.name.hashCode() : 0) * 37 + ((this.version != null) ? this.version.hashCode() : 0)) * 37 + ((this.size != null) ? this.size.hashCode() : 0)) * 37 + ((this.items != null) ? this.items.hashCode() : 1)) * 37 + ((this.offset != null) ? this.offset.hashCode() : 0)) * 37 + ((this.featured != null) ? this.featured.hashCode() : 1)) * 37 + ((this.ttl != null) ? this.ttl.hashCode() : 0)) * 37 + ((this.flags != null) ? this.flags.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    public Catalog(final String name, final Integer version, final Integer size, final List<CatalogEntry> items, final Integer offset, final List<CatalogEntry> featured, final Integer ttl, final Integer flags) {
        this.name = name;
        this.version = version;
        this.size = size;
        // Only the two list fields go through immutableCopyOf. The scalars are stored as received,
        // which is enough because String and Integer are immutable.
        this.items = immutableCopyOf(items);
        this.offset = offset;
        this.featured = immutableCopyOf(featured);
        this.ttl = ttl;
        this.flags = flags;
    }
    
    static {
        // Collections.emptyList() returns an immutable shared list, so neither default list can be
        // modified through these constants.
        DEFAULT_ITEMS = Collections.emptyList();
        DEFAULT_FEATURED = Collections.emptyList();
    }
    
    public static final class Builder extends Message.Builder<Catalog>
    {
        public String name;
        public Integer version;
        public Integer size;
        public List<CatalogEntry> items;
        public Integer offset;
        public List<CatalogEntry> featured;
        public Integer ttl;
        public Integer flags;
        
        /**
         * If message is null, the early return leaves all eight fields null, the same state as the
         * no-argument Builder. Otherwise the lists are loaded through copyOf and the scalars are
         * taken directly.
         */
        public Builder(final Catalog message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.version = message.version;
            this.size = message.size;
            this.items = copyOf(message.items);
            this.offset = message.offset;
            this.featured = copyOf(message.featured);
            this.ttl = message.ttl;
            this.flags = message.flags;
        }
        
        public Builder() {
        }
        
        public Builder name(final String name) {
            this.name = name;
            return this;
        }
        
        public Builder version(final Integer version) {
            this.version = version;
            return this;
        }
        
        public Builder size(final Integer size) {
            this.size = size;
            return this;
        }
        
        public Builder items(final List<CatalogEntry> items) {
            // Only the two list setters pass through checkForNulls. Assigning the public items or
            // featured field directly skips that call.
            this.items = checkForNulls(items);
            return this;
        }
        
        public Builder offset(final Integer offset) {
            this.offset = offset;
            return this;
        }
        
        public Builder featured(final List<CatalogEntry> featured) {
            this.featured = checkForNulls(featured);
            return this;
        }
        
        public Builder ttl(final Integer ttl) {
            this.ttl = ttl;
            return this;
        }
        
        public Builder flags(final Integer flags) {
            this.flags = flags;
            return this;
        }
        
        @Override
        public Catalog build() {
            // A missing name or version stops the build here, before any Catalog object is
            // created.
            this.checkRequiredFields();
            return new Catalog(this);
        }
    }
    
    /**
     * CatalogEntry is the element type of both items and featured. Both of its fields are
     * optional, so its build() has no required-field check, and an untouched Builder yields an
     * entry with label and priority both null.
     */
    public static final class CatalogEntry extends Message
    {
        public static final String DEFAULT_LABEL = "";
        public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String label;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer priority;
        
        public CatalogEntry(final Builder b) {
            this(b.label, b.priority);
            this.setBuilder(b);
        }
        
        @Override
        public boolean equals(final Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof CatalogEntry)) {
                return false;
            }
            final CatalogEntry o = (CatalogEntry)other;
            return this.equals(this.label, o.label) && this.equals(this.priority, o.priority);
        }
        
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result == 0) {
                // Example: a label of null or "" contributes 0, since "".hashCode() is 0, so with
                // priority 5 either entry hashes to 0 × 37 + 5 = 5.
                result = (((this.label != null) ? this.label.hashCode() : 0) * 37 + ((this.priority != null) ? this.priority.hashCode() : 0));
                this.hashCode = result;
            }
            return result;
        }
        
        public CatalogEntry(final String label, final Integer priority) {
            this.label = label;
            this.priority = priority;
        }
        
        public static final class Builder extends Message.Builder<CatalogEntry>
        {
            public String label;
            public Integer priority;
            
            public Builder(final CatalogEntry message) {
                super(message);
                if (message == null) {
                    return;
                }
                this.label = message.label;
                this.priority = message.priority;
            }
            
            public Builder() {
            }
            
            public Builder label(final String label) {
                this.label = label;
                return this;
            }
            
            public Builder priority(final Integer priority) {
                this.priority = priority;
                return this;
            }
            
            @Override
            public CatalogEntry build() {
                return new CatalogEntry(this);
            }
        }
    }
}
