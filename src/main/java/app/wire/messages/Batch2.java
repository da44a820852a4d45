/*
 * Holds one immutable protobuf message made of a required 64-bit batch id, a required 32-bit
 * priority, a repeated list of Location2 entries and four optional fields. Values can be gathered
 * on the nested Builder, whose build() runs the base class's required-field check before the
 * private constructor hands them to the public positional one. The positional constructor can also
 * be called directly and then skips that check. Builder(Batch2) seeds a builder from an existing
 * message so that a changed copy can be built. equals and the cached hashCode cover exactly the
 * seven annotated fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Batch2 extends Message {

    /**
     * A field left unset stays null in the message; neither constructor nor the builder
     * substitutes these DEFAULT_ values.
     */
    public static final Long DEFAULT_BATCH_ID = 0L;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final List<Location2> DEFAULT_EVENTS = Collections.emptyList();
    public static final Integer DEFAULT_FLAGS = 0;
    /**
     * Although it is declared among the constants, flags is tag 4, and equals and hashCode take it
     * fourth, after events.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer flags;

    public static final Integer DEFAULT_MAX_SIZE = 0;
    public static final String DEFAULT_TAG = "";
    public static final Integer DEFAULT_VERSION = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
    public final Long batchId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer priority;
    @ProtoField(label = Label.REPEATED, messageType = Location2.class, tag = 3)
    public final List<Location2> events;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer maxSize;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String tag;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer version;

    private Batch2(Builder builder) {
        // Reuses the positional constructor, then setBuilder lets the Message base take builder
        // state beyond these seven fields, such as unknown fields.
        this(builder.batchId, builder.priority, builder.events, builder.flags, builder.maxSize, builder.tag, builder.version);
        setBuilder(builder);
    }

    public Batch2(Long batchId, Integer priority, List<Location2> events, Integer flags, Integer maxSize, String tag, Integer version) {
        this.batchId = batchId;
        this.priority = priority;
        // Only events is passed through immutableCopyOf; every scalar field is stored as given.
        this.events = immutableCopyOf(events);
        this.flags = flags;
        this.maxSize = maxSize;
        this.tag = tag;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Batch2)) return false;
        Batch2 o = (Batch2) obj;
        return equals(batchId, o.batchId)
                && equals(priority, o.priority)
                && equals(events, o.events)
                && equals(flags, o.flags)
                && equals(maxSize, o.maxSize)
                && equals(tag, o.tag)
                && equals(version, o.version);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where 0 means not yet computed,
        // so a result that itself comes out as 0 is recomputed on every call. A null events list
        // adds 1 rather than 0: batchId 1, priority 2 and null events give 1, then 1*37+2 = 39,
        // then 39*37+1 = 1444, before the remaining fields are folded in.
        int result = hashCode;
        if (result == 0) {
            result = batchId != null ? batchId.hashCode() : 0;
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (events != null ? events.hashCode() : 1);
            result = result * 37 + (flags != null ? flags.hashCode() : 0);
            result = result * 37 + (maxSize != null ? maxSize.hashCode() : 0);
            result = result * 37 + (tag != null ? tag.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Batch2> {
        public Long batchId;
        public Integer priority;
        public List<Location2> events;
        public Integer flags;
        public Integer maxSize;
        public String tag;
        public Integer version;

        public Builder() {
            super();
        }

        public Builder(Batch2 message) {
            super(message);
            // A null message yields an empty builder, the same as the no-argument constructor.
            if (message == null) return;
            this.batchId = message.batchId;
            this.priority = message.priority;
            this.events = copyOf(message.events);
            this.flags = message.flags;
            this.maxSize = message.maxSize;
            this.tag = message.tag;
            this.version = message.version;
        }

        public app.wire.messages.Batch2.Builder batchId(Long batchId) {
            this.batchId = batchId;
            return this;
        }

        public app.wire.messages.Batch2.Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public app.wire.messages.Batch2.Builder events(List<Location2> events) {
            // Only this setter routes its input through checkForNulls; the scalar setters store
            // whatever is passed, null included.
            this.events = checkForNulls(events);
            return this;
        }

        public app.wire.messages.Batch2.Builder flags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public app.wire.messages.Batch2.Builder maxSize(Integer maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public app.wire.messages.Batch2.Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public app.wire.messages.Batch2.Builder version(Integer version) {
            this.version = version;
            return this;
        }

        @Override
        public Batch2 build() {
            // batchId and priority are the REQUIRED fields this checks; the other five may stay
            // null.
            checkRequiredFields();
            return new Batch2(this);
        }
    }
}
