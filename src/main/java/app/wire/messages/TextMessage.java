/*
 * Wire protobuf message with a single optional string text under tag 1. Equality and hash follow
 * that string, and the hash is cached once nonzero.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class TextMessage extends Message {
    /**
     * Not applied by the constructor, so an unset text stays null rather than DEFAULT_TEXT.
     */
    public static final String DEFAULT_TEXT = "";

    public static final class Builder extends Message.Builder<TextMessage> {
        public String text;

        public Builder() {
        }

        public TextMessage build() {
            return new TextMessage(this);
        }

        public Builder(TextMessage message) {
            super(message);
            if (message != null) {
                this.text = message.text;
            }
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }
    }

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public TextMessage(Builder builder) {
        this(builder.text);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextMessage)) {
            return false;
        }
        return equals(this.text, ((TextMessage) other).text);
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // A null text hashes to 0, which is also the not-yet-computed marker, so such a
            // message recomputes on each call.
            i = this.text != null ? this.text.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }
}
