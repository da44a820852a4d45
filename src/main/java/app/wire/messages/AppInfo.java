/*
 * Wire protobuf message carrying a name, label, url and token as strings under tags 1 to 4, with
 * name required. Values go in through the Builder or the four-argument constructor. equals
 * compares all four fields, and hashCode combines them once and caches the result in the inherited
 * hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class AppInfo extends Message {
    /**
     * The DEFAULT_ constants are not applied by the constructors; a field left unset stays null.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_TOKEN = "";

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String label;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String token;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String url;

    public static final class Builder extends Message.Builder<AppInfo> {
        public String label;
        public String name;
        public String token;
        public String url;

        public Builder() {
        }

        public AppInfo build() {
            // Throws if name, the one required field, is still null, so build never returns an
            // AppInfo without a name; the constructors do not check.
            checkRequiredFields();
            return new AppInfo(this);
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Copies every field from an existing message so one value can be changed and rebuilt; a
         * null message leaves all fields null.
         */
        public Builder(AppInfo message) {
            super(message);
            if (message != null) {
                this.name = message.name;
                this.label = message.label;
                this.url = message.url;
                this.token = message.token;
            }
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }
    }

    public AppInfo(String name, String label, String url, String token) {
        this.name = name;
        this.label = label;
        this.url = url;
        this.token = token;
    }

    public AppInfo(Builder builder) {
        this(builder.name, builder.label, builder.url, builder.token);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo o = (AppInfo) other;
        boolean isEqual = false;
        if (equals(this.name, o.name) && equals(this.label, o.label) && equals(this.url, o.url) && equals(this.token, o.token)) {
            isEqual = true;
        }
        return isEqual;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash truly is 0, such as one with
        // all fields null, recomputes on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String nameValue = this.name;
        int hashCode = nameValue != null ? nameValue.hashCode() : 0;
        String labelValue = this.label;
        // Each null field counts 0, and the running value is multiplied by 37 before the next
        // field is added. Example: name "a" (hash 97), others null: 97*37 = 3589, *37 = 132793,
        // *37 = 4913341.
        int result = ((hashCode * 37) + (labelValue != null ? labelValue.hashCode() : 0)) * 37;
        String urlValue = this.url;
        int result2 = (result + (urlValue != null ? urlValue.hashCode() : 0)) * 37;
        String tokenValue = this.token;
        result2 += tokenValue != null ? tokenValue.hashCode() : 0;
        this.hashCode = result2;
        return result2;
    }
}
