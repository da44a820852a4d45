/*
 * Holds six optional fields as one immutable protobuf message: four int32 values and two strings.
 * The nested Builder gathers values in public fields, and build() passes them straight to the
 * private constructor without a required-field check, so any combination of nulls is accepted. A
 * builder seeded from an existing message allows a changed copy. equals and the cached hashCode
 * use exactly the six fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Metrics extends Message {

    /**
     * Unset fields stay null in the message rather than taking these zero or empty defaults.
     */
    public static final Integer DEFAULT_EVENT_COUNT = 0;
    public static final Integer DEFAULT_ERROR_COUNT = 0;
    public static final Integer DEFAULT_RETRY_COUNT = 0;
    public static final Integer DEFAULT_DURATION_MS = 0;
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_SOURCE = "";
    /**
     * The int32 fields are boxed Integers, so equals treats a null count and a count of 0 as
     * different.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer eventCount;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer errorCount;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer retryCount;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer durationMs;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String source;

    private Metrics(Builder builder) {
        // Calling setBuilder after the positional constructor lets the base class pick up builder
        // state beyond the six fields, such as unknown fields.
        this(builder.eventCount, builder.errorCount, builder.retryCount, builder.durationMs, builder.label, builder.source);
        setBuilder(builder);
    }

    public Metrics(Integer eventCount, Integer errorCount, Integer retryCount, Integer durationMs, String label, String source) {
        this.eventCount = eventCount;
        this.errorCount = errorCount;
        this.retryCount = retryCount;
        this.durationMs = durationMs;
        this.label = label;
        this.source = source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Metrics)) return false;
        Metrics o = (Metrics) obj;
        return equals(eventCount, o.eventCount)
                && equals(errorCount, o.errorCount)
                && equals(retryCount, o.retryCount)
                && equals(durationMs, o.durationMs)
                && equals(label, o.label)
                && equals(source, o.source);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is recomputed only while the cached value is 0. With eventCount 3, errorCount 1
        // and the rest null, the steps give 3, then 3*37+1 = 112, then 4144, 153328, 5673136 and
        // finally 209906032, as each null field multiplies by 37 and adds 0.
        if (result == 0) {
            result = eventCount != null ? eventCount.hashCode() : 0;
            result = result * 37 + (errorCount != null ? errorCount.hashCode() : 0);
            result = result * 37 + (retryCount != null ? retryCount.hashCode() : 0);
            result = result * 37 + (durationMs != null ? durationMs.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Metrics> {
        public Integer eventCount;
        public Integer errorCount;
        public Integer retryCount;
        public Integer durationMs;
        public String label;
        public String source;

        public Builder() {
            super();
        }

        public Builder(Metrics message) {
            super(message);
            // A null message leaves all six builder fields unset.
            if (message == null) return;
            this.eventCount = message.eventCount;
            this.errorCount = message.errorCount;
            this.retryCount = message.retryCount;
            this.durationMs = message.durationMs;
            this.label = message.label;
            this.source = message.source;
        }

        public app.wire.messages.Metrics.Builder eventCount(Integer eventCount) {
            this.eventCount = eventCount;
            return this;
        }

        public app.wire.messages.Metrics.Builder errorCount(Integer errorCount) {
            this.errorCount = errorCount;
            return this;
        }

        public app.wire.messages.Metrics.Builder retryCount(Integer retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public app.wire.messages.Metrics.Builder durationMs(Integer durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public app.wire.messages.Metrics.Builder label(String label) {
            this.label = label;
            return this;
        }

        public app.wire.messages.Metrics.Builder source(String source) {
            this.source = source;
            return this;
        }

        @Override
        public Metrics build() {
            // There is no checkRequiredFields call here; with no REQUIRED fields, an empty builder
            // builds a message whose six fields are all null.
            return new Metrics(this);
        }
    }
}
