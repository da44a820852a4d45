/*
 * Holds a tip's title, subtitle, content and display type as a Wire message whose four fields are
 * all required. The Builder collects them, build() rejects a null in any of them, and the builder
 * constructor stores them in final fields. equals compares the four fields, and hashCode caches a
 * 37-based combination in tag order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;

public final class TipDetail extends Message {
    public static final String DEFAULT_CONTENT = "";
    /**
     * Uses the same default display type as DriverTip.
     */
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_TITLE = "";
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String content;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.ENUM)
    public final DriverMessageTipShowType showType;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String subtitle;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String title;

    /**
     * Parameters follow tag order (title 1, subtitle 2, content 3, showType 4), unlike the
     * alphabetical field declarations.
     */
    public TipDetail(String title, String subtitle, String content, DriverMessageTipShowType showType) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.showType = showType;
    }

    public TipDetail(Builder builder) {
        this(builder.title, builder.subtitle, builder.content, builder.showType);
        // Puts the builder's unknown fields on the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TipDetail)) {
            return false;
        }
        TipDetail o = (TipDetail) other;
        // Stops at the first differing field, checking title first.
        return equals(this.title, o.title) && equals(this.subtitle, o.subtitle) && equals(this.content, o.content) && equals(this.showType, o.showType);
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.title != null) {
            i = this.title.hashCode();
        } else {
            i = 0;
        }
        // The hash is (((title*37 + subtitle)*37 + content)*37 + showType), with null as 0 and int
        // overflow wrapping. A result of 0 is stored but not recognised as cached, so it is
        // recomputed on the next call.
        result = i * 37;
        if (this.subtitle != null) {
            i = this.subtitle.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.content != null) {
            result = this.content.hashCode();
        } else {
            result = 0;
        }
        result = (result + i) * 37;
        if (this.showType != null) {
            i2 = this.showType.hashCode();
        }
        result += i2;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<TipDetail> {
        public String content;
        public DriverMessageTipShowType showType;
        public String subtitle;
        public String title;

        public Builder() {}

        /**
         * Starting from an existing tip lets one field be changed and the tip rebuilt; passing
         * null gives an empty builder.
         */
        public Builder(TipDetail message) {
            super(message);
            if (message != null) {
                this.title = message.title;
                this.subtitle = message.subtitle;
                this.content = message.content;
                this.showType = message.showType;
            }
        }

        public Builder showType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public TipDetail build() {
            // Throws if title, subtitle, content or showType is still null.
            checkRequiredFields();
            return new TipDetail(this);
        }
    }
}
