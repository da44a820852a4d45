/*
 * Immutable protobuf message carrying a tip for a driver on an order. It holds four required
 * values (order id, driver id, text and display type), two optional nested TipCard messages and an
 * optional link. The Builder gathers the values, and build() runs the required-field check before
 * calling the constructor. The nested cards are stored by reference. equals and hashCode recurse
 * into them, so two tips with separately built but identical cards are equal. The hash is cached
 * in the inherited field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;

public final class DriverTipMessage extends Message {
    public static final String DEFAULT_ORDER_ID = "";

    public static final String DEFAULT_DRIVER_ID = "";

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_LINK = "";

    /**
     * The default display type is an enum constant, but the constructors never substitute it for a
     * null showType.
     */
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String orderId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String driverId;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String text;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.ENUM)
    public final DriverMessageTipShowType showType;

    /**
     * No type is named, so the annotation's default applies; the value is a whole TipCard encoded
     * as a nested message.
     */
    @ProtoField(tag = 5)
    public final TipCard primaryTip;

    @ProtoField(tag = 6)
    public final TipCard secondaryTip;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String link;

    public static final class Builder extends Message.Builder<DriverTipMessage> {
        public String orderId;

        public TipCard secondaryTip;

        public String link;

        public String driverId;

        public TipCard primaryTip;

        public DriverMessageTipShowType showType;

        public String text;

        /**
         * Copies the nested TipCard references as they are. Because TipCard fields are final,
         * sharing a card between messages does not let one message alter another.
         */
        public Builder(DriverTipMessage message) {
            super(message);
            if (message != null) {
                this.orderId = message.orderId;
                this.driverId = message.driverId;
                this.text = message.text;
                this.showType = message.showType;
                this.primaryTip = message.primaryTip;
                this.secondaryTip = message.secondaryTip;
                this.link = message.link;
            }
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder secondaryTip(TipCard secondaryTip) {
            this.secondaryTip = secondaryTip;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder primaryTip(TipCard primaryTip) {
            this.primaryTip = primaryTip;
            return this;
        }

        public Builder showType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder driverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        @Override
        public DriverTipMessage build() {
            // Fails when orderId, driverId, text or showType is null; the cards and link may be
            // null. It checks only this message's fields. A card's own required values are checked
            // when that card is built through its own builder.
            checkRequiredFields();
            return new DriverTipMessage(this);
        }

        public Builder() {
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverTipMessage)) {
            return false;
        }
        DriverTipMessage o = (DriverTipMessage) other;
        // Nested cards compare by value through TipCard.equals, and a null card equals only
        // another null card.
        return (equals(this.orderId, o.orderId) && equals(this.driverId, o.driverId) && equals(this.text, o.text) && equals(this.showType, o.showType) && equals(this.primaryTip, o.primaryTip) && equals(this.secondaryTip, o.secondaryTip) && equals(this.link, o.link)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // A zero cache means not computed yet, so an all-null message rehashes on every call.
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        int hashCode6;
        if (this.orderId != null) {
            i2 = this.orderId.hashCode();
        } else {
            i2 = 0;
        }
        // Seven fields are folded left to right by multiplying by 37 and then adding, with nulls
        // as 0. If only link is set, the result is link.hashCode(). If only orderId is set, it is
        // orderId.hashCode()*37^6, wrapping on int overflow.
        i2 *= 37;
        if (this.driverId != null) {
            hashCode = this.driverId.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.text != null) {
            hashCode2 = this.text.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.showType != null) {
            hashCode3 = this.showType.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode2 + hashCode3) * 37;
        // A nested card contributes its own hashCode, so hashing a tip also fills each card's
        // cache.
        if (this.primaryTip != null) {
            hashCode4 = this.primaryTip.hashCode();
        } else {
            hashCode4 = 0;
        }
        hashCode4 = (hashCode3 + hashCode4) * 37;
        if (this.secondaryTip != null) {
            hashCode5 = this.secondaryTip.hashCode();
        } else {
            hashCode5 = 0;
        }
        hashCode5 = (hashCode4 + hashCode5) * 37;
        if (this.link != null) {
            i = this.link.hashCode();
        }
        hashCode6 = hashCode5 + i;
        this.hashCode = hashCode6;
        return hashCode6;
    }

    /**
     * Parameter order follows tags 1 to 7. Direct construction skips the required-field check that
     * build() applies.
     */
    public DriverTipMessage(String orderId, String driverId, String text, DriverMessageTipShowType showType, TipCard primaryTip, TipCard secondaryTip, String link) {
        this.orderId = orderId;
        this.driverId = driverId;
        this.text = text;
        this.showType = showType;
        this.primaryTip = primaryTip;
        this.secondaryTip = secondaryTip;
        this.link = link;
    }

    public DriverTipMessage(Builder builder) {
        this(builder.orderId, builder.driverId, builder.text, builder.showType, builder.primaryTip, builder.secondaryTip, builder.link);
        // setBuilder runs after the fields are set, passing the builder's base-class state to the
        // new message.
        setBuilder(builder);
    }
}
