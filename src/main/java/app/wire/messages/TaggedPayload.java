/*
 * Bundles two required strings, a repeated string list and an optional byte string into a Wire
 * protobuf message. Values gather in the nested Builder, which screens the list for null elements
 * when it is set and checks the required name and value in build(). The message constructor then
 * stores the list through immutableCopyOf. equals compares all four fields, the list element by
 * element, and hashCode mixes them in tag order and caches the result.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;
import okio.ByteString;

public final class TaggedPayload extends Message {
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_VALUE = "";
    /**
     * The repeated field defaults to an empty list, and DEFAULT_DATA is assigned ByteString.EMPTY
     * in the static block below.
     */
    public static final List<String> DEFAULT_ITEMS = Collections.emptyList();
    public static final ByteString DEFAULT_DATA;
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.STRING
    )
    public final String name;
    @ProtoField(
            tag = 2,
            label = Label.REQUIRED,
            type = Datatype.STRING
    )
    public final String value;
    @ProtoField(
            tag = 3,
            label = Label.REPEATED,
            type = Datatype.STRING
    )
    public final List<String> items;
    @ProtoField(
            tag = 4,
            type = Datatype.BYTES
    )
    public final ByteString data;

    static {
        DEFAULT_DATA = ByteString.EMPTY;
    }

    public TaggedPayload(String name, String value, List<String> items, ByteString data) {
        this.name = name;
        this.value = value;
        // Unlike the other three fields, the list goes through immutableCopyOf instead of being
        // stored exactly as passed.
        this.items = immutableCopyOf(items);
        this.data = data;
    }

    public TaggedPayload(Builder builder) {
        this(builder.name, builder.value, builder.items, builder.data);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TaggedPayload)) {
            return false;
        } else {
            TaggedPayload o = (TaggedPayload) other;
            return this.equals(this.name, o.name) && this.equals(this.value, o.value) && this.equals(this.items, o.items) && this.equals(this.data, o.data);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.name ? this.name.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.value ? this.value.hashCode() : 0;
            result = (result + fieldHash) * 37;
            // A null list contributes 1, rather than the 0 used for the other null fields.
            fieldHash = null != this.items ? this.items.hashCode() : 1;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.data ? this.data.hashCode() : 0;
            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<TaggedPayload> {
        public String name;
        public String value;
        public List<String> items;
        public ByteString data;

        public Builder() {
        }

        public Builder(TaggedPayload message) {
            super(message);
            if (null != message) {
                this.name = message.name;
                this.value = message.value;
                // copyOf is used for the list, while the other fields are assigned directly from
                // the message.
                this.items = copyOf(message.items);
                this.data = message.data;
            }

        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder items(List<String> items) {
            // checkForNulls screens the list for null elements before it is stored.
            this.items = checkForNulls(items);
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        public TaggedPayload build() {
            // Throws when name or value is null; items and data may be left unset.
            this.checkRequiredFields();
            return new TaggedPayload(this);
        }
    }
}
