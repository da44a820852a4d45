/*
 * Defines a Wire protobuf message whose four fields are all REQUIRED: a string key, the byte
 * strings iv and digest, and an int32 version. Its Builder is defined alongside it. Values flow
 * from the Builder's chained setters through build(), which checks the required fields, into the
 * Builder constructor and then the four-argument constructor, which stores them as given. equals
 * and hashCode both cover all four fields in tag order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class DataBlobMessage extends Message {

    public static final String DEFAULT_KEY = "";
    public static final ByteString DEFAULT_IV = ByteString.EMPTY;
    /**
     * DEFAULT_DIGEST is the very same ByteString.EMPTY instance as DEFAULT_IV, not a separate
     * value.
     */
    public static final ByteString DEFAULT_DIGEST = DEFAULT_IV;
    public static final Integer DEFAULT_VERSION = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String key;

    /**
     * Field numbers run 1, 3, 4, 5 with no 2. The tag, not the Java declaration order, identifies
     * each value in the encoding, so changing a number breaks reading data that was encoded
     * earlier.
     */
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Datatype.BYTES)
    public final ByteString iv;

    @ProtoField(tag = 4, label = Message.Label.REQUIRED, type = Datatype.BYTES)
    public final ByteString digest;

    @ProtoField(tag = 5, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer version;

    public DataBlobMessage(String k, ByteString v, ByteString d, Integer ver) {
        this.key = k;
        this.iv = v;
        this.digest = d;
        this.version = ver;
    }

    public DataBlobMessage(Builder b) {
        this(b.key, b.iv, b.digest, b.version);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataBlobMessage)) {
            return false;
        }
        DataBlobMessage that = (DataBlobMessage) o;
        return equals(key, that.key) && equals(iv, that.iv) && equals(digest, that.digest)
                && equals(version, that.version);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
        // Example: key "" (hash 0), null iv and digest, and version 0 give 0 at every step, so the
        // cached value stays 0 and the hash is recomputed on each call.
        if (i == 0) {
            i = key != null ? key.hashCode() : 0;
            i = i * 37 + (iv != null ? iv.hashCode() : 0);
            i = i * 37 + (digest != null ? digest.hashCode() : 0);
            i = i * 37 + (version != null ? version.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<DataBlobMessage> {

        public String key;
        public ByteString iv;
        public ByteString digest;
        public Integer version;

        public Builder() {
        }

        public Builder(DataBlobMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            key = message.key;
            iv = message.iv;
            digest = message.digest;
            version = message.version;
        }

        @Override
        public DataBlobMessage build() {
            // All four fields are REQUIRED, so leaving any one setter uncalled makes this check
            // fail the build.
            checkRequiredFields();
            return new DataBlobMessage(this);
        }

        public Builder key(String k) {
            this.key = k;
            return this;
        }

        public Builder iv(ByteString v) {
            this.iv = v;
            return this;
        }

        public Builder digest(ByteString d) {
            this.digest = d;
            return this;
        }

        public Builder version(Integer ver) {
            this.version = ver;
            return this;
        }
    }
}
