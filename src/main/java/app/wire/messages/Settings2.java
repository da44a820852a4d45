/*
 * Holds a 27-field protobuf message at tags 1 to 27, none of them required. It mixes int32, int64,
 * double, bool, string and bytes scalars with two nested messages (owner and detail) and one
 * repeated message list. The nested Builder collects values in public mutable fields, and build()
 * passes them straight to the field-by-field constructor. Builder(Settings2) reverses that so a
 * copy can be edited. Constructor parameters, equals and hashCode all walk the fields in tag
 * order, which differs from the order in which the fields are declared.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;
import okio.ByteString;

public final class Settings2 extends Message {
    /**
     * Each scalar DEFAULT_ constant is the proto default for its field, but the constructor never
     * substitutes it, so an unset field stays null. A field explicitly set to its default is
     * therefore not equal to the same field left unset.
     */
    public static final Long DEFAULT_END_TIME = 0L;
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Integer DEFAULT_FLAGS = 0;
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_PORT = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Integer DEFAULT_COUNT = 0;
    public static final Double DEFAULT_RATIO = Double.valueOf(0.0d);
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_LABEL = "";
    public static final Integer DEFAULT_TIMEOUT = 0;
    public static final Integer DEFAULT_RETRIES = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Double DEFAULT_SCALE = Double.valueOf(0.0d);
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_DEPTH = 0;
    public static final Integer DEFAULT_MAX_SIZE = 0;
    public static final Integer DEFAULT_MIN_SIZE = 0;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer DEFAULT_VERSION = 0;
    /**
     * A shared empty list from Collections.emptyList(); it can be handed out but not added to.
     */
    public static final List<RouteSegment2> DEFAULT_ITEMS = Collections.emptyList();
    @ProtoField(tag = 16, type = Message.Datatype.BOOL)
    public final Boolean enabled;
    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long endTime;
    @ProtoField(tag = 27, type = Message.Datatype.INT32)
    public final Integer flags;
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 25, type = Message.Datatype.INT32)
    public final Integer port;
    /**
     * ByteString is compared and hashed by content, so two payloads with the same bytes match.
     */
    @ProtoField(tag = 15, type = Message.Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer count;
    /**
     * ratio and scale compare as Double objects, so NaN equals NaN while 0.0 and -0.0 differ,
     * which matches how Double.hashCode treats them.
     */
    @ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
    public final Double ratio;
    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String note;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String label;
    /**
     * No datatype is given for owner or detail, so both are encoded as nested messages of their
     * declared classes.
     */
    @ProtoField(tag = 4)
    public final Metrics owner;
    /**
     * The only repeated field. messageType records the element class, which the List type alone
     * does not carry at runtime because of erasure.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = RouteSegment2.class, tag = 5)
    public final List<RouteSegment2> items;
    @ProtoField(tag = 6)
    public final RangeConfig detail;
    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer timeout;
    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer retries;
    @ProtoField(tag = 22, type = Message.Datatype.INT32)
    public final Integer offset;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(tag = 21, type = Message.Datatype.INT32)
    public final Integer limit;
    @ProtoField(tag = 11, type = Message.Datatype.DOUBLE)
    public final Double scale;
    @ProtoField(tag = 12, type = Message.Datatype.INT64)
    public final Long startTime;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer width;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer height;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer depth;
    @ProtoField(tag = 23, type = Message.Datatype.INT32)
    public final Integer maxSize;
    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer minSize;
    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer priority;
    @ProtoField(tag = 26, type = Message.Datatype.INT32)
    public final Integer version;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Settings2)) {
            return false;
        }
        Settings2 settings2 = (Settings2) obj;
        // Returns true only if all 27 pairs match, walking them in tag order and stopping at the
        // first mismatch. items compares by List.equals, so the same segments in a different order
        // are unequal.
        return !equals(this.title, settings2.title) || !equals(this.count, settings2.count) || !equals(this.label, settings2.label) || !equals(this.owner, settings2.owner) || !equals(this.items, settings2.items) || !equals(this.detail, settings2.detail) || !equals(this.width, settings2.width) || !equals(this.height, settings2.height) || !equals(this.depth, settings2.depth) || !equals(this.ratio, settings2.ratio) || !equals(this.scale, settings2.scale) || !equals(this.startTime, settings2.startTime) || !equals(this.endTime, settings2.endTime) || !equals(this.level, settings2.level) || !equals(this.payload, settings2.payload) || !equals(this.enabled, settings2.enabled) || !equals(this.priority, settings2.priority) || !equals(this.retries, settings2.retries) || !equals(this.note, settings2.note) || !equals(this.timeout, settings2.timeout) || !equals(this.limit, settings2.limit) || !equals(this.offset, settings2.offset) || !equals(this.maxSize, settings2.maxSize) || !equals(this.minSize, settings2.minSize) || !equals(this.port, settings2.port) || !equals(this.version, settings2.version) || !equals(this.flags, settings2.flags) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A cached value of zero is treated as "not yet computed", so a message whose hash happens
        // to be zero repeats the whole fold on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Folds the fields in tag order as h = h*37 + fieldHash, with absent scalars counting 0.
        // Example: title unset, count 2, label and owner unset, and items absent give 0, 2, 74,
        // 2738, then 2738*37 + 1 = 101307 before detail. Over all 27 steps the int multiplications
        // wrap around silently.
        hashCode = this.title != null ? this.title.hashCode() : 0;
        hashCode = hashCode * 37 + (this.count != null ? this.count.hashCode() : 0);
        hashCode = hashCode * 37 + (this.label != null ? this.label.hashCode() : 0);
        hashCode = hashCode * 37 + (this.owner != null ? this.owner.hashCode() : 0);
        // an absent repeated field hashes as 1
        hashCode = hashCode * 37 + (this.items != null ? this.items.hashCode() : 1);
        hashCode = hashCode * 37 + (this.detail != null ? this.detail.hashCode() : 0);
        hashCode = hashCode * 37 + (this.width != null ? this.width.hashCode() : 0);
        hashCode = hashCode * 37 + (this.height != null ? this.height.hashCode() : 0);
        hashCode = hashCode * 37 + (this.depth != null ? this.depth.hashCode() : 0);
        hashCode = hashCode * 37 + (this.ratio != null ? this.ratio.hashCode() : 0);
        hashCode = hashCode * 37 + (this.scale != null ? this.scale.hashCode() : 0);
        hashCode = hashCode * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
        hashCode = hashCode * 37 + (this.endTime != null ? this.endTime.hashCode() : 0);
        hashCode = hashCode * 37 + (this.level != null ? this.level.hashCode() : 0);
        hashCode = hashCode * 37 + (this.payload != null ? this.payload.hashCode() : 0);
        hashCode = hashCode * 37 + (this.enabled != null ? this.enabled.hashCode() : 0);
        hashCode = hashCode * 37 + (this.priority != null ? this.priority.hashCode() : 0);
        hashCode = hashCode * 37 + (this.retries != null ? this.retries.hashCode() : 0);
        hashCode = hashCode * 37 + (this.note != null ? this.note.hashCode() : 0);
        hashCode = hashCode * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
        hashCode = hashCode * 37 + (this.limit != null ? this.limit.hashCode() : 0);
        hashCode = hashCode * 37 + (this.offset != null ? this.offset.hashCode() : 0);
        hashCode = hashCode * 37 + (this.maxSize != null ? this.maxSize.hashCode() : 0);
        hashCode = hashCode * 37 + (this.minSize != null ? this.minSize.hashCode() : 0);
        hashCode = hashCode * 37 + (this.port != null ? this.port.hashCode() : 0);
        hashCode = hashCode * 37 + (this.version != null ? this.version.hashCode() : 0);
        hashCode = hashCode * 37 + (this.flags != null ? this.flags.hashCode() : 0);
        // Saves the result in the base-class field that is read at the top of this method.
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Takes every value positionally in tag order, so adjacent parameters of the same type, such
     * as width, height and depth, or startTime and endTime, can be swapped without a compile
     * error. The Builder path avoids this by naming each field.
     */
    public Settings2(String TITLE, Integer COUNT, String LABEL, Metrics OWNER, List<RouteSegment2> ITEMS, RangeConfig DETAIL, Integer WIDTH, Integer HEIGHT, Integer DEPTH, Double RATIO, Double SCALE, Long START_TIME, Long END_TIME, Integer LEVEL, ByteString PAYLOAD, Boolean ENABLED, Integer PRIORITY, Integer RETRIES, String NOTE, Integer TIMEOUT, Integer LIMIT, Integer OFFSET, Integer MAX_SIZE, Integer MIN_SIZE, Integer PORT, Integer VERSION, Integer FLAGS) {
        this.title = TITLE;
        this.count = COUNT;
        this.label = LABEL;
        this.owner = OWNER;
        // Only items is not stored as given; it passes through immutableCopyOf from the Message
        // base class.
        this.items = immutableCopyOf(ITEMS);
        this.detail = DETAIL;
        this.width = WIDTH;
        this.height = HEIGHT;
        this.depth = DEPTH;
        this.ratio = RATIO;
        this.scale = SCALE;
        this.startTime = START_TIME;
        this.endTime = END_TIME;
        this.level = LEVEL;
        this.payload = PAYLOAD;
        this.enabled = ENABLED;
        this.priority = PRIORITY;
        this.retries = RETRIES;
        this.note = NOTE;
        this.timeout = TIMEOUT;
        this.limit = LIMIT;
        this.offset = OFFSET;
        this.maxSize = MAX_SIZE;
        this.minSize = MIN_SIZE;
        this.port = PORT;
        this.version = VERSION;
        this.flags = FLAGS;
    }

    public Settings2(Builder builder) {
        // This argument list must stay in the constructor's tag order. Adding a field means
        // updating this call, the constructor, equals, hashCode and the Builder copy constructor
        // together.
        this(builder.title, builder.count, builder.label, builder.owner, builder.items, builder.detail, builder.width, builder.height, builder.depth, builder.ratio, builder.scale, builder.startTime, builder.endTime, builder.level, builder.payload, builder.enabled, builder.priority, builder.retries, builder.note, builder.timeout, builder.limit, builder.offset, builder.maxSize, builder.minSize, builder.port, builder.version, builder.flags);
        setBuilder(builder);
    }

    /**
     * A mutable holder whose fields are all public and whose setters return this for chaining.
     * Nothing here is synchronized, so one builder should be filled from a single thread.
     */
    public static final class Builder extends Message.Builder<Settings2> {
        public String title;
        public Integer count;
        public String label;
        public Metrics owner;
        public List<RouteSegment2> items;
        public RangeConfig detail;
        public Integer width;
        public Integer height;
        public Integer depth;
        public Double ratio;
        public Double scale;
        public Long startTime;
        public Long endTime;
        public Integer level;
        public ByteString payload;
        public Boolean enabled;
        public Integer priority;
        public Integer retries;
        public String note;
        public Integer timeout;
        public Integer limit;
        public Integer offset;
        public Integer maxSize;
        public Integer minSize;
        public Integer port;
        public Integer version;
        public Integer flags;

        public Builder() {}

        public Builder detail(RangeConfig detail) {
            this.detail = detail;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder minSize(Integer minSize) {
            this.minSize = minSize;
            return this;
        }

        public Builder flags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Settings2 build() {
            // No checkRequiredFields step is needed because no field is required. An empty builder
            // therefore builds a message whose scalar and nested fields are all null.
            return new Settings2(this);
        }

        public Builder maxSize(Integer maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder port(Integer port) {
            this.port = port;
            return this;
        }

        public Builder owner(Metrics owner) {
            this.owner = owner;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder retries(Integer retries) {
            this.retries = retries;
            return this;
        }

        public Builder timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder items(List<RouteSegment2> items) {
            // The only setter that does more than assign: the list goes through checkForNulls
            // before being stored.
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        public Builder depth(Integer depth) {
            this.depth = depth;
            return this;
        }

        public Builder scale(Double scale) {
            this.scale = scale;
            return this;
        }

        public Builder ratio(Double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        /**
         * Turns a built message back into editable form. With a null source, every field stays
         * null, as with the no-argument constructor.
         */
        public Builder(Settings2 message) {
            super(message);
            if (message == null) {
                return;
            }
            title = message.title;
            count = message.count;
            label = message.label;
            owner = message.owner;
            // items goes through Message.copyOf rather than plain assignment, the only field
            // copied that way here; every other field shares its reference with the source
            // message.
            items = Message.copyOf(message.items);
            detail = message.detail;
            width = message.width;
            height = message.height;
            depth = message.depth;
            ratio = message.ratio;
            scale = message.scale;
            startTime = message.startTime;
            endTime = message.endTime;
            level = message.level;
            payload = message.payload;
            enabled = message.enabled;
            priority = message.priority;
            retries = message.retries;
            note = message.note;
            timeout = message.timeout;
            limit = message.limit;
            offset = message.offset;
            maxSize = message.maxSize;
            minSize = message.minSize;
            port = message.port;
            version = message.version;
            flags = message.flags;
        }
    }
}
