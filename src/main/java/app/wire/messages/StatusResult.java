/*
 * Carries a required integer code and an optional text message as a Wire protobuf message. The
 * Builder's build() checks that code is set, and then the builder constructor copies both fields;
 * equals and hashCode cover both.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class StatusResult extends Message {
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_MESSAGE = "";
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer code;
    @ProtoField(
            tag = 2,
            type = Datatype.STRING
    )
    public final String message;

    /**
     * Performs no required-field check, so code may be null when this constructor is called
     * directly.
     */
    public StatusResult(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public StatusResult(Builder builder) {
        this(builder.code, builder.message);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof StatusResult)) {
            return false;
        } else {
            StatusResult o = (StatusResult) other;
            return this.equals(this.code, o.code) && this.equals(this.message, o.message);
        }
    }

    public int hashCode() {
        // Example: code 1 with message null gives 1*37+0 = 37, which is cached on the message. A
        // result of 0, such as code 0 with message null, is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.code ? this.code.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.message ? this.message.hashCode() : 0;
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<StatusResult> {
        public Integer code;
        public String message;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise both fields are copied from it.
         */
        public Builder(StatusResult message) {
            super(message);
            if (null != message) {
                this.code = message.code;
                this.message = message.message;
            }

        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public StatusResult build() {
            // Throws when code is null; message may stay null.
            this.checkRequiredFields();
            return new StatusResult(this);
        }
    }
}
