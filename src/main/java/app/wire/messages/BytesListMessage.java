/*
 * Defines a Wire protobuf message carrying a required int32 kind, a repeated list of strings and
 * an optional bytes payload, together with its nested Builder. Callers fill the Builder through
 * chained setters and call build(), which checks the required field and then runs the Builder
 * constructor. That constructor delegates to the three-argument constructor and then hands the
 * builder to the Message base. Equality compares all three fields, and the hash is cached in the
 * inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * bytes + repeated strings
 */
public final class BytesListMessage extends Message {

    /**
     * The constructors never apply these DEFAULT_ and EMPTY_ constants, so a null argument stays
     * null in its field.
     */
    public static final Integer DEFAULT_KIND = 0;
    public static final List<String> EMPTY_TAGS = Collections.emptyList();
    public static final ByteString EMPTY_PAYLOAD = ByteString.EMPTY;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer kind;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, type = Datatype.STRING)
    public final List<String> tags;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString payload;

    public BytesListMessage(Integer k, List<String> lst, ByteString data) {
        this.kind = k;
        // Only the list goes through immutableCopyOf; the Integer and the ByteString are stored
        // exactly as passed.
        this.tags = immutableCopyOf(lst);
        this.payload = data;
    }

    public BytesListMessage(Builder b) {
        this(b.kind, b.tags, b.payload);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BytesListMessage)) {
            return false;
        }
        BytesListMessage that = (BytesListMessage) o;
        return equals(kind, that.kind) && equals(tags, that.tags) && equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        // Zero marks a hash not yet cached. Example: kind 2, empty tags and null payload give 2,
        // then 2*37+1=75 (an empty List hashes to 1), then 75*37+0=2775. A null tags list also
        // adds 1, so null and empty tags hash alike.
        if (i == 0) {
            i = kind != null ? kind.hashCode() : 0;
            i = i * 37 + (tags != null ? tags.hashCode() : 1);
            i = i * 37 + (payload != null ? payload.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<BytesListMessage> {

        public Integer kind;
        public List<String> tags;
        public ByteString payload;

        public Builder() {
        }

        public Builder(BytesListMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            kind = message.kind;
            tags = copyOf(message.tags);
            payload = message.payload;
        }

        @Override
        public BytesListMessage build() {
            // checkRequiredFields runs before construction, so a builder missing kind, the only
            // REQUIRED field, is caught here; tags and payload may stay null.
            checkRequiredFields();
            return new BytesListMessage(this);
        }

        public Builder kind(Integer k) {
            this.kind = k;
            return this;
        }

        public Builder tags(List<String> lst) {
            this.tags = checkForNulls(lst);
            return this;
        }

        public Builder payload(ByteString data) {
            this.payload = data;
            return this;
        }
    }
}
