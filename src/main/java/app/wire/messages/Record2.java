/*
 * Holds a protobuf message with three optional fields: an int32 kind at tag 1 and strings name and
 * description at tags 2 and 3. Nothing is required, so Builder.build() constructs directly without
 * a required-field check. Any mix of set and unset fields, including none at all, yields a
 * message. Constructor parameters, equals and hashCode follow tag order, not the order in which
 * the fields are declared.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class Record2 extends Message {
    /**
     * The constructors do not substitute these defaults; an unset field is null.
     */
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_KIND = 0;
    public static final String DEFAULT_NAME = "";
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer kind;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String description;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Record2)) {
            return false;
        }
        Record2 record2 = (Record2) obj;
        // True only when kind, name and description all match, checked in that order.
        return !equals(this.kind, record2.kind) || !equals(this.name, record2.name) || !equals(this.description, record2.description) ? false : true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.kind != null ? this.kind.hashCode() : 0;
        // Example: kind 3 with name and description unset gives (3*37 + 0)*37 + 0 = 4107.
        hashCode = ((hashCode * 37) + (this.name != null ? this.name.hashCode() : 0)) * 37;
        hashCode += this.description != null ? this.description.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public Record2(Integer KIND, String NAME, String DESCRIPTION) {
        this.kind = KIND;
        this.name = NAME;
        this.description = DESCRIPTION;
    }

    public Record2(Builder builder) {
        this(builder.kind, builder.name, builder.description);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Record2> {
        public Integer kind;
        public String name;
        public String description;

        public Builder() {}

        @Override
        public Record2 build() {
            // No checkRequiredFields call is made here, since none of the fields is required.
            return new Record2(this);
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder kind(Integer kind) {
            this.kind = kind;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder(Record2 message) {
            super(message);
            // A null source leaves all three fields null.
            if (message == null) {
                return;
            }
            kind = message.kind;
            name = message.name;
            description = message.description;
        }
    }
}
