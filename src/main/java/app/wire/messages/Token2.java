/*
 * Defines an immutable Wire protobuf message with one required string text at tag 1; it is built
 * through its Builder and compared and hashed on text alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Token2 extends Message {
    /**
     * The constructor never applies this default, so an unset text stays null rather than taking
     * this value.
     */
    public static final String DEFAULT_TEXT = "";
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.STRING) public final String text;

    @Override
    public boolean equals(Object o) {
        boolean valid;
        if(o == this) {
            valid = true;
        }
        else if(!(o instanceof Token2)) {
            valid = false;
        }
        else {
            valid = equals(this.text, ((Token2)o).text);
        }
        return valid;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // This uses String's content hash, so equal texts hash alike. A null text, or a text
            // whose hash is 0, leaves the cache at its not-computed marker, so it is rehashed on
            // each call.
            result = this.text == null ? 0 : this.text.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public Token2(String text) {
        super();
        this.text = text;
    }

    public Token2(Builder builder) {
        this(builder.text);
        this.setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Token2> {
        public String text;

        public Builder() {}

        public Builder(Token2 message) {
            super(message);
            if(message == null) {
                return;
            }
            this.text = message.text;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public Token2 build() {
            // A builder whose text was never set is stopped here instead of yielding a Token2.
            checkRequiredFields();
            return new Token2(this);
        }
    }
}
