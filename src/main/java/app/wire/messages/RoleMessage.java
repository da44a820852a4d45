/*
 * Holds a named role record with a required name and required key bytes, plus optional role, extra
 * bytes and count, as a Wire message. The Builder collects the values, and build() checks that
 * name and key are non-null. The builder constructor then copies all five values into final
 * fields. equals compares the five fields, and hashCode caches a 37-based combination of them.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.OldRole;
import com.squareup.wire.Message;

import okio.ByteString;

public final class RoleMessage extends Message {
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    public static final ByteString EMPTY_BYTES = ByteString.EMPTY;
    /**
     * Both constants refer to the same empty ByteString, used as the default for extra.
     */
    public static final ByteString DEFAULT_EXTRA = EMPTY_BYTES;
    public static final String DEFAULT_NAME = "";
    public static final OldRole DEFAULT_ROLE = OldRole.OldUnknown;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString extra;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString key;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final OldRole role;

    /**
     * Parameter order matches tags 1 to 5: name, role, key, extra, count.
     */
    public RoleMessage(String name, OldRole role, ByteString key, ByteString extra, Integer count) {
        this.name = name;
        this.role = role;
        this.key = key;
        this.extra = extra;
        this.count = count;
    }

    public RoleMessage(Builder builder) {
        this(builder.name, builder.role, builder.key, builder.extra, builder.count);
        // Unknown fields held by the builder pass to the message here.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // z starts true and is cleared only if one of the five field comparisons fails.
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RoleMessage)) {
            return false;
        }
        RoleMessage o = (RoleMessage) other;
        // ByteString compares by content, so two distinct ByteString objects holding the same
        // bytes count as equal.
        if (!(equals(this.name, o.name) && equals(this.role, o.role) && equals(this.key, o.key) && equals(this.extra, o.extra) && equals(this.count, o.count))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.name != null) {
            i = this.name.hashCode();
        } else {
            i = 0;
        }
        // The hash is ((((name*37 + role)*37 + key)*37 + extra)*37 + count), with null fields as
        // 0. ByteString hashes by its bytes, so equal keys give equal hashes.
        result = i * 37;
        if (this.role != null) {
            i = this.role.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.key != null) {
            result = this.key.hashCode();
        } else {
            result = 0;
        }
        result = (result + i) * 37;
        if (this.extra != null) {
            i = this.extra.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 37;
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        result = i2 + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<RoleMessage> {
        public Integer count;
        public ByteString extra;
        public ByteString key;
        public String name;
        public OldRole role;

        public Builder() {}

        /**
         * A null message gives an empty builder; otherwise all five fields are taken over, so one
         * can be changed and the message rebuilt.
         */
        public Builder(RoleMessage message) {
            super(message);
            if (message != null) {
                this.name = message.name;
                this.role = message.role;
                this.key = message.key;
                this.extra = message.extra;
                this.count = message.count;
            }
        }

        public Builder role(OldRole role) {
            this.role = role;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder key(ByteString key) {
            this.key = key;
            return this;
        }

        public Builder extra(ByteString extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public RoleMessage build() {
            // Throws if name or key is null; role, extra and count may be left unset.
            checkRequiredFields();
            return new RoleMessage(this);
        }
    }
}
