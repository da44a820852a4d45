/*
 * Carries a required integer code and a required text message as an immutable Wire protobuf
 * message. Its Builder checks both required fields in build() before constructing, and equality
 * and the cached hash cover the two fields.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Status extends Message {

    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_CODE = 0;

    @com.squareup.wire.ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;

    @com.squareup.wire.ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String message;

    public Status(Builder builder) {
        this(builder.code, builder.message);
        setBuilder(builder);
    }

    /**
     * @param code    = 1
     * @param message = 2
     */
    public Status(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof Status)) return false;
        Status o = (Status)other;

        return equals(code, o.code)
                && equals(message, o.message);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        // Example: code 2 with message null gives 2, then 2*37 + 0 = 74, which is cached. Code 0
        // with a null message stays 0 and is recomputed each time.
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Status> {

        public Integer code;
        public String message;

        public Builder() {
            super();
        }

        public Builder(Status orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            this.code = orig.code;
            this.message = orig.message;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public Status build() {
            // Called first so the REQUIRED tags 1 and 2 are checked before a Status exists. The
            // public two-argument constructor performs no such check.
            checkRequiredFields();
            return new Status(this);
        }
    }
}
