/*
 * Packs a required string name, a required Location2 payload, two required uint32 values and an
 * optional boolean into one immutable protobuf message. The nested Builder collects the values,
 * and its build() rejects a build that is missing any required field before the private
 * constructor passes them on. equals and the cached hashCode cover the five fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Request extends Message {

    public static final Integer DEFAULT_TIMEOUT_MS = 0;
    public static final Integer DEFAULT_RETRY_LIMIT = 0;
    public static final Boolean DEFAULT_ENABLED = false;
    public static final String DEFAULT_NAME = "";
    /**
     * enabled is declared first but is tag 5 and comes last in every constructor, comparison and
     * hash. The positional order is name, payload, timeoutMs, retryLimit, enabled.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean enabled;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(label = Label.REQUIRED, tag = 2)
    public final Location2 payload;
    /**
     * Declared UINT32 for the encoding, but held here in a signed Integer.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer timeoutMs;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer retryLimit;

    private Request(Builder builder) {
        this(builder.name, builder.payload, builder.timeoutMs, builder.retryLimit, builder.enabled);
        setBuilder(builder);
    }

    /**
     * There is no required-field check here, so callers of this constructor can pass nulls that
     * build() would reject.
     */
    public Request(String name, Location2 payload, Integer timeoutMs, Integer retryLimit, Boolean enabled) {
        this.name = name;
        this.payload = payload;
        this.timeoutMs = timeoutMs;
        this.retryLimit = retryLimit;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Request)) return false;
        Request o = (Request) obj;
        return equals(name, o.name)
                && equals(payload, o.payload)
                && equals(timeoutMs, o.timeoutMs)
                && equals(retryLimit, o.retryLimit)
                && equals(enabled, o.enabled);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached after the first computation. Fields are folded in the order name,
        // payload, timeoutMs, retryLimit, enabled, each step multiplying by 37, so swapping
        // timeoutMs 5 and retryLimit 7 changes the hash.
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (timeoutMs != null ? timeoutMs.hashCode() : 0);
            result = result * 37 + (retryLimit != null ? retryLimit.hashCode() : 0);
            result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Request> {
        public String name;
        public Location2 payload;
        public Integer timeoutMs;
        public Integer retryLimit;
        public Boolean enabled;

        public Builder() {
            super();
        }

        public Builder(Request message) {
            super(message);
            if (message == null) return;
            this.name = message.name;
            // The payload reference is shared with the source message, not rebuilt.
            this.payload = message.payload;
            this.timeoutMs = message.timeoutMs;
            this.retryLimit = message.retryLimit;
            this.enabled = message.enabled;
        }

        public app.wire.messages.Request.Builder name(String name) {
            this.name = name;
            return this;
        }

        public app.wire.messages.Request.Builder payload(Location2 payload) {
            this.payload = payload;
            return this;
        }

        public app.wire.messages.Request.Builder timeoutMs(Integer timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public app.wire.messages.Request.Builder retryLimit(Integer retryLimit) {
            this.retryLimit = retryLimit;
            return this;
        }

        public app.wire.messages.Request.Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public Request build() {
            // Fails the build when name, payload, timeoutMs or retryLimit is null; enabled may
            // stay unset.
            checkRequiredFields();
            return new Request(this);
        }
    }
}
