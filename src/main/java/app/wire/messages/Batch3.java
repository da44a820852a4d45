/*
 * Defines an immutable Wire protobuf message that pairs a required StatusResult header (tag 1)
 * with a repeated list of RouteRequest items (tag 2). Callers fill the nested Builder and call
 * build(), which checks required fields and then goes through the Builder constructor into the
 * field constructor. equals and hashCode both cover the two fields, and the hash is cached in the
 * base class's hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Batch3 extends Message {
    public static final List<RouteRequest> DEFAULT_ITEMS = Collections.emptyList();
    @ProtoField(label=Message.Label.REQUIRED, tag=1) public final StatusResult header;
    @ProtoField(label=Message.Label.REPEATED, messageType=RouteRequest.class, tag=2) public final List<RouteRequest> items;

    @Override
    public boolean equals(Object o) {
        boolean valid;
        if(o == this) {
            valid = true;
        }
        else if(!(o instanceof Batch3)) {
            valid = false;
        }
        else {
            Batch3 other = (Batch3)o;
            valid = equals(this.header, other.header) && equals(this.items, other.items);
        }
        return valid;
    }

    @Override
    public int hashCode() {
        // A cached zero means the hash has not been computed yet. Example: a null header with an
        // empty items list gives 0 * 37 + 1 = 1, and that value is cached.
        int result = this.hashCode;
        if(result == 0) {
            int headerHash = this.header == null ? 0 : this.header.hashCode();
            int scaled = headerHash * 37;
            // an absent list hashes as 1
            int itemsHash = this.items == null ? 1 : this.items.hashCode();
            result = scaled + itemsHash;
            this.hashCode = result;
        }
        return result;
    }

    public Batch3(StatusResult header, List<RouteRequest> items) {
        super();
        this.header = header;
        this.items = Message.immutableCopyOf(items);
    }

    public Batch3(Builder builder) {
        // The field constructor must run first, and setBuilder then hands the builder to the
        // Message base, so a message built this way carries both.
        this(builder.header, builder.items);
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Batch3> {
        public StatusResult header;
        public List<RouteRequest> items;

        public Builder() {}

        public Builder(Batch3 message) {
            super(message);
            if(message == null) {
                return;
            }
            this.header = message.header;
            this.items = Message.copyOf(message.items);
        }

        public Builder header(StatusResult header) {
            this.header = header;
            return this;
        }

        public Builder items(List<RouteRequest> items) {
            this.items = Message.Builder.checkForNulls(items);
            return this;
        }

        @Override
        public Batch3 build() {
            // The required header is checked here, so a builder whose header was never set does
            // not produce a Batch3.
            checkRequiredFields();
            return new Batch3(this);
        }
    }
}
