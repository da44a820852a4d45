/*
 * Holds a protobuf message with a required nested header message at tag 1 and an optional string
 * body at tag 2. The Builder collects both, build() checks that header is set before constructing,
 * and equals and hashCode compare and combine header first, then body.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class Envelope2 extends Message {
    public static final String DEFAULT_BODY = "";
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String body;
    /**
     * No datatype is given, so header is encoded as a nested message of its declared class.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final StatusResult header;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Envelope2)) {
            return false;
        }
        Envelope2 envelope2 = (Envelope2) obj;
        // Equal only when both header and body match, with header compared first.
        return !equals(this.header, envelope2.header) || !equals(this.body, envelope2.body) ? false : true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.header != null ? this.header.hashCode() : 0;
        // With header hash h and body unset the result is h*37; unlike the three-field messages,
        // there is no trailing multiply.
        hashCode = (hashCode * 37) + (this.body != null ? this.body.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Stores both values as given; only Builder.build() enforces that header is present.
     */
    public Envelope2(StatusResult HEADER, String BODY) {
        this.header = HEADER;
        this.body = BODY;
    }

    public Envelope2(Builder builder) {
        this(builder.header, builder.body);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Envelope2> {
        public StatusResult header;
        public String body;

        public Builder() {}

        @Override
        public Envelope2 build() {
            checkRequiredFields();
            return new Envelope2(this);
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder header(StatusResult header) {
            this.header = header;
            return this;
        }

        public Builder(Envelope2 message) {
            super(message);
            if (message == null) {
                return;
            }
            header = message.header;
            body = message.body;
        }
    }
}
