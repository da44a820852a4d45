/*
 * Defines a Wire protobuf message of three required strings and one required int32, namely title,
 * level, summary and detail, with its Builder. The Builder collects values through chained
 * setters. build() checks the required fields; then the Builder constructor copies the four values
 * into the positional constructor and passes the builder to the Message base. equals and hashCode
 * both walk the fields in tag order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * Simple message (title, level, summary, detail)
 */
public final class NamedTextMessage extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_DETAIL = "";
    public static final Integer DEFAULT_LEVEL = 0;

    /**
     * The tags are 1, 2, 3 and 5, so detail is field number 5; the encoding matches fields by
     * these numbers, not by declaration order.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer level;

    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String summary;

    @ProtoField(tag = 5, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
    public final String detail;

    /**
     * Arguments are stored unchanged, so a null stays null and is not replaced by a DEFAULT_
     * constant.
     */
    public NamedTextMessage(String t, Integer l, String s, String d) {
        this.title = t;
        this.level = l;
        this.summary = s;
        this.detail = d;
    }

    public NamedTextMessage(Builder b) {
        this(b.title, b.level, b.summary, b.detail);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedTextMessage)) {
            return false;
        }
        NamedTextMessage that = (NamedTextMessage) obj;
        return equals(title, that.title)
                && equals(level, that.level)
                && equals(summary, that.summary)
                && equals(detail, that.detail);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            i = title != null ? title.hashCode() : 0;
            // 37 * i gives the same result as i * 37 in the other classes. Example: title "a"
            // (hash 97), level 1, and summary and detail both "" give 97, then 97*37+1=3590, then
            // 3590*37=132830, then 132830*37=4914710.
            i = 37 * i + (level != null ? level.hashCode() : 0);
            i = 37 * i + (summary != null ? summary.hashCode() : 0);
            i = 37 * i + (detail != null ? detail.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<NamedTextMessage> {

        public String title;
        public Integer level;
        public String summary;
        public String detail;

        public Builder() {
        }

        public Builder(NamedTextMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            title = message.title;
            level = message.level;
            summary = message.summary;
            detail = message.detail;
        }

        @Override
        public NamedTextMessage build() {
            // Every field is REQUIRED, so a Builder missing any of the four setters fails here.
            checkRequiredFields();
            return new NamedTextMessage(this);
        }

        public Builder title(String t) {
            this.title = t;
            return this;
        }

        public Builder level(Integer l) {
            this.level = l;
            return this;
        }

        public Builder summary(String s) {
            this.summary = s;
            return this;
        }

        public Builder detail(String d) {
            this.detail = d;
            return this;
        }
    }
}
