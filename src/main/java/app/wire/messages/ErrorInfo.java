/*
 * Holds a Wire protobuf error record with three required fields (code, message, timestamp) and an
 * optional detail string. Values are set on the nested Builder, whose build() checks the required
 * fields before the builder-taking constructor copies them into final fields. equals compares all
 * four fields null-safely, and hashCode folds them in declaration order and caches the result on
 * the message.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class ErrorInfo extends Message {
    /**
     * The constructors do not apply these defaults, so a field left unset stays null.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_MESSAGE = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_DETAIL = "";
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer code;
    @ProtoField(
            tag = 2,
            label = Label.REQUIRED,
            type = Datatype.STRING
    )
    public final String message;
    @ProtoField(
            tag = 3,
            label = Label.REQUIRED,
            type = Datatype.INT64
    )
    public final Long timestamp;
    @ProtoField(
            tag = 4,
            type = Datatype.STRING
    )
    public final String detail;

    /**
     * Assigns the arguments as given with no required-field check; only Builder.build() performs
     * that check.
     */
    public ErrorInfo(Integer code, String message, Long timestamp, String detail) {
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
        this.detail = detail;
    }

    public ErrorInfo(Builder builder) {
        this(builder.code, builder.message, builder.timestamp, builder.detail);
        // setBuilder comes after the fields are assigned because the delegating this(...) call
        // must be the constructor's first statement.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ErrorInfo)) {
            return false;
        } else {
            ErrorInfo o = (ErrorInfo) other;
            return this.equals(this.code, o.code) && this.equals(this.message, o.message) && this.equals(this.timestamp, o.timestamp) && this.equals(this.detail, o.detail);
        }
    }

    public int hashCode() {
        // Starts from the inherited cached value, where 0 means not yet computed. Example: code 1
        // with the other three fields null gives ((1*37+0)*37+0)*37+0 = 50653.
        int result = this.hashCode;
        if (result == 0) {
            int fieldHash = null != this.code ? this.code.hashCode() : 0;
            result = fieldHash * 37;
            fieldHash = null != this.message ? this.message.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.timestamp ? this.timestamp.hashCode() : 0;
            result = (result + fieldHash) * 37;
            fieldHash = null != this.detail ? this.detail.hashCode() : 0;
            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ErrorInfo> {
        public Integer code;
        public String message;
        public Long timestamp;
        public String detail;

        public Builder() {
        }

        /**
         * A null message leaves every field null and gives an empty builder.
         */
        public Builder(ErrorInfo message) {
            super(message);
            if (null != message) {
                this.code = message.code;
                this.message = message.message;
                this.timestamp = message.timestamp;
                this.detail = message.detail;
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

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public ErrorInfo build() {
            // Throws if code, message or timestamp is still null, so an ErrorInfo made through
            // build() has all three set.
            this.checkRequiredFields();
            return new ErrorInfo(this);
        }
    }
}
