/*
 * Immutable protobuf message describing a card of tip content. It has three required int fields
 * (version, revision and level at tags 1 to 3) and six optional strings for title, subtitle,
 * message, button text, URL and footer. DriverTipMessage embeds it for its primary and secondary
 * tips. The Builder collects values, and build() refuses a card missing any of the three ints.
 * equals and hashCode walk all nine fields in tag order, not declaration order, and the hash is
 * cached in the inherited field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class TipCard extends Message {
    public static final String DEFAULT_MESSAGE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_FOOTER = "";

    public static final String DEFAULT_BUTTON_TEXT = "";

    public static final String DEFAULT_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_VERSION = Integer.valueOf(0);

    /**
     * DEFAULT_REVISION and DEFAULT_LEVEL alias the same Integer object as DEFAULT_VERSION, so all
     * three defaults are 0; none is applied by the constructors.
     */
    public static final Integer DEFAULT_REVISION = DEFAULT_VERSION;

    public static final Integer DEFAULT_LEVEL = DEFAULT_REVISION;

    /**
     * Declared first but carries tag 3. The tag, not the position in the class, decides the
     * encoding and this field's place in the constructor, equals and hash order.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer level;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer version;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer revision;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String subtitle;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String message;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String buttonText;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String url;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String footer;

    public static final class Builder extends Message.Builder<TipCard> {
        public Integer level;

        public Integer revision;

        public Integer version;

        public String url;

        public String footer;

        public String buttonText;

        public String title;

        public String subtitle;

        public String message;

        /**
         * The parameter named message is the card being copied, while this.message is the
         * builder's string field; message.message reads that card's string field.
         */
        public Builder(TipCard message) {
            super(message);
            if (message != null) {
                this.version = message.version;
                this.revision = message.revision;
                this.level = message.level;
                this.title = message.title;
                this.subtitle = message.subtitle;
                this.message = message.message;
                this.buttonText = message.buttonText;
                this.url = message.url;
                this.footer = message.footer;
            }
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder revision(Integer revision) {
            this.revision = revision;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder buttonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder footer(String footer) {
            this.footer = footer;
            return this;
        }

        public Builder() {
        }

        @Override
        public TipCard build() {
            // Fails when version, revision or level is null; all six strings may be absent.
            checkRequiredFields();
            return new TipCard(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TipCard)) {
            return false;
        }
        TipCard o = (TipCard) other;
        // Compares in tag order and stops at the first differing field; each string compares
        // null-safely.
        return (equals(this.version, o.version) && equals(this.revision, o.revision) && equals(this.level, o.level) && equals(this.title, o.title) && equals(this.subtitle, o.subtitle) && equals(this.message, o.message) && equals(this.buttonText, o.buttonText) && equals(this.url, o.url) && equals(this.footer, o.footer)) ? true : false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A zero cache means not computed yet, so a card whose hash works out to 0 recomputes on
        // every call.
        if (result != 0) {
            return result;
        }
        int i2;
        int i3;
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        int hashCode6;
        int hashCode7;
        if (this.version != null) {
            i2 = this.version.hashCode();
        } else {
            i2 = 0;
        }
        // Nine fields are folded by multiplying by 37 and then adding, with nulls as 0. A card
        // with only url "a" set hashes to 97*37 = 3589, while version is multiplied by 37 eight
        // times and wraps in int arithmetic.
        i2 *= 37;
        if (this.revision != null) {
            i3 = this.revision.hashCode();
        } else {
            i3 = 0;
        }
        i3 = (i3 + i2) * 37;
        if (this.level != null) {
            hashCode = this.level.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i3) * 37;
        if (this.title != null) {
            hashCode2 = this.title.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.subtitle != null) {
            hashCode3 = this.subtitle.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode2 + hashCode3) * 37;
        if (this.message != null) {
            hashCode4 = this.message.hashCode();
        } else {
            hashCode4 = 0;
        }
        hashCode4 = (hashCode3 + hashCode4) * 37;
        if (this.buttonText != null) {
            hashCode5 = this.buttonText.hashCode();
        } else {
            hashCode5 = 0;
        }
        hashCode5 = (hashCode4 + hashCode5) * 37;
        if (this.url != null) {
            hashCode6 = this.url.hashCode();
        } else {
            hashCode6 = 0;
        }
        hashCode6 = (hashCode5 + hashCode6) * 37;
        if (this.footer != null) {
            hashCode7 = this.footer.hashCode();
        } else {
            hashCode7 = 0;
        }
        // footer is added last without a further multiply, matching the final step in the other
        // messages.
        int hashCode8 = hashCode7 + hashCode6;
        this.hashCode = hashCode8;
        return hashCode8;
    }

    /**
     * Positional order is version, revision, level, then the strings in tag order, which differs
     * from the field declaration order; passing values in declaration order would put level into
     * version. Skips the required check.
     */
    public TipCard(Integer version, Integer revision, Integer level, String title, String subtitle, String message, String buttonText, String url, String footer) {
        this.version = version;
        this.revision = revision;
        this.level = level;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.buttonText = buttonText;
        this.url = url;
        this.footer = footer;
    }

    public TipCard(Builder builder) {
        this(builder.version, builder.revision, builder.level, builder.title, builder.subtitle, builder.message, builder.buttonText, builder.url, builder.footer);
        // setBuilder runs after the nine fields are assigned, passing the builder's base-class
        // state to the new card.
        setBuilder(builder);
    }
}
