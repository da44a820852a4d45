/*
 * Wire message for a tip with a required title, subtitle, content and DriverMessageTipShowType
 * display mode, two optional ActionButton messages and an optional link URL, under tags 1 to 7.
 * The builder gathers fields through chained setters, and build() rejects it while any required
 * field is unset. The constructor then assigns each field in order. Equality checks the seven
 * fields in tag order; the hash folds them in the same order and is kept after the first non-zero
 * result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;

public final class TipMessage extends Message {
    /**
     * The constructor does not apply these DEFAULT_ constants, so any field left unset in the
     * builder stays null in the message.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_LINK_URL = "";
    public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String subtitle;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String content;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.ENUM)
    public final DriverMessageTipShowType showType;
    /**
     * Optional nested messages with no Datatype given; either may be left null, and a null one
     * adds 0 to the hash.
     */
    @ProtoField(tag = 5)
    public final ActionButton primaryAction;
    @ProtoField(tag = 6)
    public final ActionButton secondaryAction;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String linkUrl;

    public TipMessage(Builder builder) {
        // All seven builder fields are passed in tag order to the field constructor. setBuilder
        // runs afterwards because the delegating call must come first.
        this(builder.title, builder.subtitle, builder.content, builder.showType, builder.primaryAction, builder.secondaryAction, builder.linkUrl);
        this.setBuilder(builder);
    }

    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof TipMessage)) {
            return false;
        } else {
            TipMessage other = (TipMessage)object;
            // Each clause short-circuits, so the first differing field in tag order ends the
            // comparison with false.
            return !this.equals(this.title, other.title)?false:(!this.equals(this.subtitle, other.subtitle)?false:(!this.equals(this.content, other.content)?false:(!this.equals(this.showType, other.showType)?false:(!this.equals(this.primaryAction, other.primaryAction)?false:(!this.equals(this.secondaryAction, other.secondaryAction)?false:this.equals(this.linkUrl, other.linkUrl))))));
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // Each step adds a field hash (0 for null) and multiplies by 37, so the title hash
            // ends up scaled by 37^6 while linkUrl's is added unscaled; int overflow simply wraps.
            // With every field null except linkUrl "a", the result is 97.
            int result = (this.title != null?this.title.hashCode():0) * 37;
            result = (result + (this.subtitle != null?this.subtitle.hashCode():0)) * 37;
            result = (result + (this.content != null?this.content.hashCode():0)) * 37;
            result = (result + (this.showType != null?this.showType.hashCode():0)) * 37;
            result = (result + (this.primaryAction != null?this.primaryAction.hashCode():0)) * 37;
            result = (result + (this.secondaryAction != null?this.secondaryAction.hashCode():0)) * 37;
            hashCode = result + (this.linkUrl != null?this.linkUrl.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public TipMessage(String title, String subtitle, String content, DriverMessageTipShowType showType, ActionButton primaryAction, ActionButton secondaryAction, String linkUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.showType = showType;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.linkUrl = linkUrl;
    }

    public static final class Builder extends Message.Builder<TipMessage> {
        public String title;
        public String subtitle;
        public String content;
        public DriverMessageTipShowType showType;
        public ActionButton primaryAction;
        public ActionButton secondaryAction;
        public String linkUrl;

        public Builder() {
        }

        /**
         * Takes every field from an existing message so a modified copy can be built; a null
         * message leaves the builder empty.
         */
        public Builder(TipMessage message) {
            super(message);
            if(message != null) {
                this.title = message.title;
                this.subtitle = message.subtitle;
                this.content = message.content;
                this.showType = message.showType;
                this.primaryAction = message.primaryAction;
                this.secondaryAction = message.secondaryAction;
                this.linkUrl = message.linkUrl;
            }

        }

        public Builder title(String title) {
            this.title = title;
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

        public Builder showType(DriverMessageTipShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder primaryAction(ActionButton primaryAction) {
            this.primaryAction = primaryAction;
            return this;
        }

        public Builder secondaryAction(ActionButton secondaryAction) {
            this.secondaryAction = secondaryAction;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public TipMessage build() {
            // Fails when title, subtitle, content or showType is null; the two actions and linkUrl
            // may be left unset.
            checkRequiredFields();
            return new TipMessage(this);
        }
    }
}
