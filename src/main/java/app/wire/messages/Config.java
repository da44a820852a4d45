/*
 * Defines an immutable Wire protobuf message with eighteen fields: required key, value and mode,
 * fifteen optional scalars, and a repeated string list of tags. The @ProtoField tags fix the wire
 * numbering, and equals and hashCode walk the fields in tag order 1 to 18, not in declaration
 * order. A message is filled through the Builder's chained setters and made by build(), which
 * checks the three required fields before the Builder constructor delegates to the field
 * constructor. The DEFAULT_ constants are not applied anywhere in this class, so an unset field
 * stays null.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Config extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    public static final java.lang.Integer DEFAULT_PRIORITY = 0;
    /**
     * Each Integer default reads the one declared just above it, so all thirteen end up as
     * DEFAULT_PRIORITY's 0. These are static fields of a non-constant type, so a reference to one
     * declared further down would still be null during class initialisation. The declarations must
     * therefore keep this order.
     */
    public static final java.lang.Integer DEFAULT_RETRIES = Config.DEFAULT_PRIORITY;
    /**
     * timeout is the only Long default, so it does not take part in the Integer chain.
     */
    public static final Long DEFAULT_TIMEOUT = 0l;
    public static final java.lang.Integer DEFAULT_MAX_SIZE = Config.DEFAULT_RETRIES;
    public static final java.lang.Integer DEFAULT_MODE = Config.DEFAULT_MAX_SIZE;
    public static final String DEFAULT_HOST = "";
    public static final java.lang.Integer DEFAULT_PORT = Config.DEFAULT_MODE;
    public static final java.lang.Integer DEFAULT_THREADS = Config.DEFAULT_PORT;
    public static final java.lang.Integer DEFAULT_BUFFER_SIZE = Config.DEFAULT_THREADS;
    public static final java.lang.Integer DEFAULT_BACKLOG = Config.DEFAULT_BUFFER_SIZE;
    public static final java.lang.Integer DEFAULT_QUOTA = Config.DEFAULT_BACKLOG;
    public static final java.lang.Integer DEFAULT_INTERVAL = Config.DEFAULT_QUOTA;
    public static final java.lang.Integer DEFAULT_WINDOW = Config.DEFAULT_INTERVAL;
    public static final java.lang.Integer DEFAULT_LIMIT = Config.DEFAULT_WINDOW;
    public static final java.lang.Integer DEFAULT_LEVEL = Config.DEFAULT_LIMIT;
    public static final List<String> DEFAULT_TAGS = Collections.emptyList();
    /**
     * The fields are listed alphabetically, apart from tags and window, and the tag number in each
     * annotation is what sets encoding order. Reordering these lines has no effect on the wire
     * format.
     */
    @ProtoField(tag=12, type=Message.Datatype.INT32) public final java.lang.Integer backlog;
    @ProtoField(tag=11, type=Message.Datatype.INT32) public final java.lang.Integer bufferSize;
    @ProtoField(tag=8, type=Message.Datatype.STRING) public final String host;
    @ProtoField(tag=14, type=Message.Datatype.INT32) public final java.lang.Integer interval;
    /**
     * key, value (tag 2) and mode (tag 7) are the REQUIRED fields that checkRequiredFields in
     * build() inspects.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING) public final String key;
    @ProtoField(tag=17, type=Message.Datatype.INT32) public final java.lang.Integer level;
    @ProtoField(tag=16, type=Message.Datatype.INT32) public final java.lang.Integer limit;
    @ProtoField(tag=6, type=Message.Datatype.INT32) public final java.lang.Integer maxSize;
    @ProtoField(label=Message.Label.REQUIRED, tag=7, type=Message.Datatype.INT32) public final java.lang.Integer mode;
    @ProtoField(tag=9, type=Message.Datatype.INT32) public final java.lang.Integer port;
    @ProtoField(tag=3, type=Message.Datatype.INT32) public final java.lang.Integer priority;
    @ProtoField(tag=13, type=Message.Datatype.INT32) public final java.lang.Integer quota;
    @ProtoField(tag=4, type=Message.Datatype.INT32) public final java.lang.Integer retries;
    @ProtoField(tag=10, type=Message.Datatype.INT32) public final java.lang.Integer threads;
    /**
     * timeout is encoded as UINT64 but held in a signed Long, so values above Long.MAX_VALUE read
     * back as negative.
     */
    @ProtoField(tag=5, type=Message.Datatype.UINT64) public final Long timeout;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.STRING) public final String value;
    /**
     * tags is the only repeated field; it is stored through immutableCopyOf in the constructor and
     * set through checkForNulls in the builder.
     */
    @ProtoField(label=Message.Label.REPEATED, tag=18, type=Message.Datatype.STRING) public final List<String> tags;
    @ProtoField(tag=15, type=Message.Datatype.INT32) public final java.lang.Integer window;

    @Override
    public boolean equals(Object o) {
        boolean valid;
        if(o == this) {
            valid = true;
        }
        else if(!(o instanceof Config)) {
            valid = false;
        }
        else {
            Config other = (Config)o;
            // Fields are compared in tag order and && stops at the first mismatch. A null field
            // equals only another null, so a Config with null priority differs from one with
            // priority 0 even though DEFAULT_PRIORITY is 0.
            valid = equals(this.key, other.key) && equals(this.value, other.value) && equals(this.priority, other.priority) && equals(this.retries, other.retries) && equals(this.timeout, other.timeout) && equals(this.maxSize, other.maxSize) && equals(this.mode, other.mode) && equals(this.host, other.host) && equals(this.port, other.port) && equals(this.threads, other.threads) && equals(this.bufferSize, other.bufferSize) && equals(this.backlog, other.backlog) && equals(this.quota, other.quota) && equals(this.interval, other.interval) && equals(this.window, other.window) && equals(this.limit, other.limit) && equals(this.level, other.level) && equals(this.tags, other.tags);
        }
        return valid;
    }

    @Override
    public int hashCode() {
        // Zero in the cached field means not yet computed. A Config whose fields all hash to 0
        // (all null, for example, with tags present but empty, which hashes to 1) gives a nonzero
        // result, but a true total of 0 would be recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            // The hash is a base-37 fold in tag order 1 to 18 with int arithmetic that wraps on
            // overflow. Example: key hashing to 2 and value hashing to 3 give 2 * 37 + 3 = 77
            // before priority is folded in.
            result = this.key == null ? 0 : this.key.hashCode();
            result = result * 37 + (this.value == null ? 0 : this.value.hashCode());
            result = result * 37 + (this.priority == null ? 0 : this.priority.hashCode());
            result = result * 37 + (this.retries == null ? 0 : this.retries.hashCode());
            // Long.hashCode mixes the high and low 32 bits, so a timeout of 0 contributes 0 just
            // as a null timeout does.
            result = result * 37 + (this.timeout == null ? 0 : this.timeout.hashCode());
            result = result * 37 + (this.maxSize == null ? 0 : this.maxSize.hashCode());
            result = result * 37 + (this.mode == null ? 0 : this.mode.hashCode());
            result = result * 37 + (this.host == null ? 0 : this.host.hashCode());
            result = result * 37 + (this.port == null ? 0 : this.port.hashCode());
            result = result * 37 + (this.threads == null ? 0 : this.threads.hashCode());
            result = result * 37 + (this.bufferSize == null ? 0 : this.bufferSize.hashCode());
            result = result * 37 + (this.backlog == null ? 0 : this.backlog.hashCode());
            result = result * 37 + (this.quota == null ? 0 : this.quota.hashCode());
            result = result * 37 + (this.interval == null ? 0 : this.interval.hashCode());
            result = result * 37 + (this.window == null ? 0 : this.window.hashCode());
            result = result * 37 + (this.limit == null ? 0 : this.limit.hashCode());
            result = result * 37 + (this.level == null ? 0 : this.level.hashCode());
            // an absent list hashes as 1
            result = result * 37 + (this.tags == null ? 1 : this.tags.hashCode());
            this.hashCode = result;
        }
        return result;
    }

    public Config(String key, String value, java.lang.Integer priority, java.lang.Integer retries, Long timeout, java.lang.Integer maxSize, java.lang.Integer mode, String host, java.lang.Integer port, java.lang.Integer threads, java.lang.Integer bufferSize, java.lang.Integer backlog, java.lang.Integer quota, java.lang.Integer interval, java.lang.Integer window, java.lang.Integer limit, java.lang.Integer level, List<String> tags) {
        super();
        this.key = key;
        this.value = value;
        this.priority = priority;
        this.retries = retries;
        this.timeout = timeout;
        this.maxSize = maxSize;
        this.mode = mode;
        this.host = host;
        this.port = port;
        this.threads = threads;
        this.bufferSize = bufferSize;
        this.backlog = backlog;
        this.quota = quota;
        this.interval = interval;
        this.window = window;
        this.limit = limit;
        this.level = level;
        // Only tags goes through immutableCopyOf; the other seventeen fields are stored as given,
        // including nulls for required fields when this constructor is called directly rather than
        // through build().
        this.tags = Message.immutableCopyOf(tags);
    }

    public Config(Builder builder) {
        // Passes the builder's fields in tag order, which must match the field constructor's
        // parameter order. Swapping two Integer arguments would still compile but would put the
        // values in the wrong fields.
        this(builder.key, builder.value, builder.priority, builder.retries, builder.timeout, builder.maxSize, builder.mode, builder.host, builder.port, builder.threads, builder.bufferSize, builder.backlog, builder.quota, builder.interval, builder.window, builder.limit, builder.level, builder.tags);
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Config> {
        public String key;
        public String value;
        public java.lang.Integer priority;
        public java.lang.Integer retries;
        public Long timeout;
        public java.lang.Integer maxSize;
        public java.lang.Integer mode;
        public String host;
        public java.lang.Integer port;
        public java.lang.Integer threads;
        public java.lang.Integer bufferSize;
        public java.lang.Integer backlog;
        public java.lang.Integer quota;
        public java.lang.Integer interval;
        public java.lang.Integer window;
        public java.lang.Integer limit;
        public java.lang.Integer level;
        public List<String> tags;

        public Builder() {}

        public Builder(Config message) {
            // super(message) runs before the null check, so a null message still produces an empty
            // builder with every field null.
            super(message);
            if(message == null) {
                return;
            }
            this.key = message.key;
            this.value = message.value;
            this.priority = message.priority;
            this.retries = message.retries;
            this.timeout = message.timeout;
            this.maxSize = message.maxSize;
            this.mode = message.mode;
            this.host = message.host;
            this.port = message.port;
            this.threads = message.threads;
            this.bufferSize = message.bufferSize;
            this.backlog = message.backlog;
            this.quota = message.quota;
            this.interval = message.interval;
            this.window = message.window;
            this.limit = message.limit;
            this.level = message.level;
            // The tag list goes through Message.copyOf, unlike the scalar fields, which are plain
            // reference copies.
            this.tags = Message.copyOf(message.tags);
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder priority(java.lang.Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder retries(java.lang.Integer retries) {
            this.retries = retries;
            return this;
        }

        public Builder timeout(Long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder maxSize(java.lang.Integer maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder mode(java.lang.Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(java.lang.Integer port) {
            this.port = port;
            return this;
        }

        public Builder threads(java.lang.Integer threads) {
            this.threads = threads;
            return this;
        }

        public Builder bufferSize(java.lang.Integer bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder backlog(java.lang.Integer backlog) {
            this.backlog = backlog;
            return this;
        }

        public Builder quota(java.lang.Integer quota) {
            this.quota = quota;
            return this;
        }

        public Builder interval(java.lang.Integer interval) {
            this.interval = interval;
            return this;
        }

        public Builder window(java.lang.Integer window) {
            this.window = window;
            return this;
        }

        public Builder limit(java.lang.Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder level(java.lang.Integer level) {
            this.level = level;
            return this;
        }

        public Builder tags(List<String> tags) {
            // tags passes through checkForNulls, unlike the scalar setters, so the list is vetted
            // when it is set rather than at build time.
            this.tags = Message.Builder.checkForNulls(tags);
            return this;
        }

        @Override
        public Config build() {
            // Checks key, value and mode before construction, so a builder missing any of them
            // does not yield a Config.
            checkRequiredFields();
            return new Config(this);
        }
    }
}
