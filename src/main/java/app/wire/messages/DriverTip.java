/*
 * Holds a tip's text, its duration and how it is shown, as a Wire message with all three fields
 * required. The Builder gathers the values, build() rejects any required field that is still null,
 * and the builder constructor copies them into final fields. equals compares the three fields in
 * tag order, and hashCode folds them into a cached value.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;

public final class DriverTip extends Message {
    public static final Integer DEFAULT_DURATION = Integer.valueOf(0);
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;
    public static final String DEFAULT_TEXT = "";
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String text;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
    public final Integer duration;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.ENUM)
    public final DriverMessageTipShowType showType;

    public DriverTip(String text, Integer duration, DriverMessageTipShowType showType) {
        this.text = text;
        this.duration = duration;
        this.showType = showType;
    }

    public DriverTip(Builder builder) {
        this(builder.text, builder.duration, builder.showType);
        // Copies unknown fields kept by the builder onto the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverTip)) {
            return false;
        }
        DriverTip o = (DriverTip) other;
        return equals(this.text, o.text) && equals(this.duration, o.duration) && equals(this.showType, o.showType);
    }

    @Override
    public int hashCode() {
        int i;
        // i2 stays 0 when showType is null, so a missing last field adds nothing.
        int i2 = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.text != null) {
            i = this.text.hashCode();
        } else {
            i = 0;
        }
        // Fields combine as ((text*37 + duration)*37 + showType), with int wraparound and a null
        // field counting as 0. With text null, duration 0 and showType null every term is 0, so
        // the result is 0; since 0 means "not cached", it is recomputed on each call.
        result = i * 37;
        if (this.duration != null) {
            i = this.duration.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.showType != null) {
            i2 = this.showType.hashCode();
        }
        result = i2 + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<DriverTip> {
        public Integer duration;
        public DriverMessageTipShowType showType;
        public String text;

        public Builder() {}

        /**
         * Starting from an existing message lets a caller change one field and rebuild; a null
         * message leaves every field null.
         */
        public Builder(DriverTip message) {
            super(message);
            if (message != null) {
                this.text = message.text;
                this.duration = message.duration;
                this.showType = message.showType;
            }
        }

        public Builder showType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public DriverTip build() {
            // Throws when text, duration or showType is null, so all three must be set first.
            checkRequiredFields();
            return new DriverTip(this);
        }
    }
}
