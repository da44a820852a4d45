/*
 * Describes a push: a list of role entries, a required target and a required delivery strategy,
 * plus optional priority, message text, detail and count. Callers fill PushRequest.Builder, whose
 * build() rejects a null target or strategy. It then passes the values to the seven-argument
 * constructor, which makes the role list immutable. Nested RoleEntry, with its own Builder, models
 * one list element with optional role, name, sequence and count. Both message types compare every
 * field in equals and cache a 37-based hash of the same fields in the same order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.OldRole;
import com.didi.sdk.protobuf.PushStrategy;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class PushRequest extends Message {
    public static final String DEFAULT_DETAIL = "";
    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_NUMBER = Integer.valueOf(0);
    /**
     * Refers to the same Integer 0 instance as DEFAULT_NUMBER.
     */
    public static final Integer DEFAULT_COUNT = DEFAULT_NUMBER;
    public static final PushStrategy DEFAULT_PUSH_STRATEGY = PushStrategy.kPushStrategyNoResponse;
    public static final List<RoleEntry> DEFAULT_ITEMS = Collections.emptyList();
    /**
     * Declared UINT32 on the wire but held in a signed Integer, so values above Integer.MAX_VALUE
     * appear as negative numbers.
     */
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer count;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String detail;
    @ProtoField(label = Message.Label.REPEATED, messageType = RoleEntry.class, tag = 1)
    public final List<RoleEntry> items;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String message;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer priority;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.ENUM)
    public final PushStrategy strategy;
    /**
     * Without a type attribute, the field is treated as a nested message of class Record4.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final Record4 target;

    public static final class Builder extends Message.Builder<PushRequest> {
        public Integer count;
        public String detail;
        public List<RoleEntry> items;
        public String message;
        public Integer priority;
        public PushStrategy strategy;
        public Record4 target;

        public Builder() {}

        public Builder(PushRequest message) {
            super(message);
            if (message != null) {
                // copyOf gives the builder a list separate from the message's immutable one.
                this.items = Message.copyOf(message.items);
                this.target = message.target;
                this.strategy = message.strategy;
                this.priority = message.priority;
                this.message = message.message;
                this.detail = message.detail;
                this.count = message.count;
            }
        }

        public Builder items(List<RoleEntry> items) {
            // checkForNulls throws if the list holds a null element, so every entry that reaches
            // the message is non-null.
            this.items = Builder.checkForNulls(items);
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder strategy(PushStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder target(Record4 target) {
            this.target = target;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public PushRequest build() {
            // Fails when target or strategy is still null; the other fields may stay unset.
            checkRequiredFields();
            return new PushRequest(this);
        }
    }

    /**
     * Models one element of the role list; all four fields are optional, so its Builder builds
     * without a required-field check.
     */
    public static final class RoleEntry extends Message {
        public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
        public static final String DEFAULT_NAME = "";
        public static final OldRole DEFAULT_ROLE = OldRole.OldUnknown;
        public static final Long DEFAULT_SEQUENCE = Long.valueOf(0);
        @ProtoField(tag = 4, type = Message.Datatype.INT32)
        public final Integer count;
        @ProtoField(tag = 2, type = Message.Datatype.STRING)
        public final String name;
        /**
         * Declared UINT64 but held in a signed Long, so values of 2^63 and above read as negative.
         */
        @ProtoField(tag = 3, type = Message.Datatype.UINT64)
        public final Long sequence;
        @ProtoField(tag = 1, type = Message.Datatype.ENUM)
        public final OldRole role;

        /**
         * Parameter order (role, name, sequence, count) follows tag numbers 1 to 4, not the order
         * in which the fields are declared.
         */
        public RoleEntry(OldRole role, String name, Long sequence, Integer count) {
            this.role = role;
            this.name = name;
            this.sequence = sequence;
            this.count = count;
        }

        public RoleEntry(Builder builder) {
            this(builder.role, builder.name, builder.sequence, builder.count);
            // Moves unknown fields captured by the builder onto the element.
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof RoleEntry)) {
                return false;
            }
            RoleEntry o = (RoleEntry) other;
            return equals(this.role, o.role) && equals(this.name, o.name) && equals(this.sequence, o.sequence) && equals(this.count, o.count);
        }

        @Override
        public int hashCode() {
            int i;
            int i2 = 0;
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            if (this.role != null) {
                i = this.role.hashCode();
            } else {
                i = 0;
            }
            // The hash is (((role*37 + name)*37 + sequence)*37 + count), with each null counting
            // as 0. For example, role null, name null, sequence 0 and count 1 give 0, 0, 0 at each
            // step and then 0 + 1 = 1.
            result = i * 37;
            if (this.name != null) {
                i = this.name.hashCode();
            } else {
                i = 0;
            }
            i = (result + i) * 37;
            if (this.sequence != null) {
                result = this.sequence.hashCode();
            } else {
                result = 0;
            }
            result = (result + i) * 37;
            if (this.count != null) {
                i2 = this.count.hashCode();
            }
            result += i2;
            this.hashCode = result;
            return result;
        }

        public static final class Builder extends Message.Builder<RoleEntry> {
            public Integer count;
            public String name;
            public Long sequence;
            public OldRole role;

            public Builder() {}

            public Builder(RoleEntry message) {
                super(message);
                if (message != null) {
                    this.role = message.role;
                    this.name = message.name;
                    this.sequence = message.sequence;
                    this.count = message.count;
                }
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            public Builder sequence(Long sequence) {
                this.sequence = sequence;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder role(OldRole role) {
                this.role = role;
                return this;
            }

            @Override
            public RoleEntry build() {
                // No field is required, so the element is built as given, even with every field
                // null.
                return new RoleEntry(this);
            }
        }
    }

    /**
     * Arguments follow tag order 1 to 7; items becomes an immutable list, while the other
     * references are stored as passed.
     */
    public PushRequest(List<RoleEntry> items, Record4 target, PushStrategy strategy, Integer priority, String message, String detail, Integer count) {
        this.items = Message.immutableCopyOf(items);
        this.target = target;
        this.strategy = strategy;
        this.priority = priority;
        this.message = message;
        this.detail = detail;
        this.count = count;
    }

    public PushRequest(Builder builder) {
        this(builder.items, builder.target, builder.strategy, builder.priority, builder.message, builder.detail, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PushRequest)) {
            return false;
        }
        PushRequest o = (PushRequest) other;
        // Any differing field, including one null where the other is set, makes the messages
        // unequal.
        return equals(this.items, o.items) && equals(this.target, o.target) && equals(this.strategy, o.strategy)
                && equals(this.priority, o.priority) && equals(this.message, o.message)
                && equals(this.detail, o.detail) && equals(this.count, o.count);
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.items != null) {
            i = this.items.hashCode();
        } else {
            // A null list seeds the hash with 1, matching an empty list, while every other null
            // field adds 0.
            i = 1;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, in the same
        // field order equals uses; int overflow simply wraps.
        result = i * 37;
        if (this.target != null) {
            i = this.target.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.strategy != null) {
            result = this.strategy.hashCode();
        } else {
            result = 0;
        }
        result = (result + i) * 37;
        if (this.priority != null) {
            i = this.priority.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.message != null) {
            result = this.message.hashCode();
        } else {
            result = 0;
        }
        result = (result + i) * 37;
        if (this.detail != null) {
            i = this.detail.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        result = i2 + i;
        this.hashCode = result;
        return result;
    }

}
