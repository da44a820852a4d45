/*
 * Immutable protobuf message grouping three optional strings: a title, a body and a confirm text.
 * Every field is optional, so build() constructs without any check and a bundle may have all three
 * null. equals compares the strings in tag order. hashCode folds them in the same order and caches
 * the result in the inherited field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class TextBundle extends Message {
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_BODY = "";

    public static final String DEFAULT_CONFIRM_TEXT = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String body;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String confirmText;

    public static final class Builder extends Message.Builder<TextBundle> {
        public String title;

        public String body;

        public String confirmText;

        /**
         * Copies all three strings from an existing bundle so some can be replaced; a null source
         * leaves them null.
         */
        public Builder(TextBundle message) {
            super(message);
            if (message != null) {
                this.title = message.title;
                this.body = message.body;
                this.confirmText = message.confirmText;
            }
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder() {
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        @Override
        public TextBundle build() {
            // No field is REQUIRED, so build() has no checkRequiredFields call.
            return new TextBundle(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextBundle)) {
            return false;
        }
        TextBundle o = (TextBundle) other;
        // Null-safe per-field comparison, so a null title matches only a null title, not an empty
        // one.
        return (equals(this.title, o.title) && equals(this.body, o.body) && equals(this.confirmText, o.confirmText)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // A zero cache means not computed yet; an all-null bundle hashes to 0 and so recomputes
        // each time.
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        if (this.title != null) {
            i2 = this.title.hashCode();
        } else {
            i2 = 0;
        }
        // Folded as (title*37 + body)*37 + confirmText, with nulls as 0. Title "a" alone gives
        // 97*37*37 = 132793.
        i2 *= 37;
        if (this.body != null) {
            hashCode = this.body.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.confirmText != null) {
            i = this.confirmText.hashCode();
        }
        int hashCode2 = hashCode + i;
        this.hashCode = hashCode2;
        return hashCode2;
    }

    public TextBundle(String title, String body, String confirmText) {
        this.title = title;
        this.body = body;
        this.confirmText = confirmText;
    }

    /**
     * After assigning the fields, setBuilder passes the builder's base-class state to the new
     * bundle.
     */
    public TextBundle(Builder builder) {
        this(builder.title, builder.body, builder.confirmText);
        setBuilder(builder);
    }
}
