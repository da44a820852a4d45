/*
 * Holds two required strings as a Wire message. The Builder's build() rejects a null first or
 * second, and the builder constructor then stores both. equals compares them pairwise, and
 * hashCode caches a 37-based mix of the two.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class StringPair extends Message {
    public static final String DEFAULT_FIRST = "";
    public static final String DEFAULT_SECOND = "";
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String first;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair(Builder builder) {
        this(builder.first, builder.second);
        // Transfers the builder's unknown fields to the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StringPair)) {
            return false;
        }
        StringPair o = (StringPair) other;
        return equals(this.first, o.first) && equals(this.second, o.second);
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.first != null) {
            i = this.first.hashCode();
        } else {
            i = 0;
        }
        // The hash is first*37 + second, with nulls as 0. For "a" and "b" that is 97*37 + 98 =
        // 3687; swapping them gives 98*37 + 97 = 3723, so order matters.
        result = i * 37;
        if (this.second != null) {
            i2 = this.second.hashCode();
        }
        result += i2;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<StringPair> {
        public String first;
        public String second;

        public Builder() {}

        /**
         * Copies both strings from an existing pair, or leaves them null when given null.
         */
        public Builder(StringPair message) {
            super(message);
            if (message != null) {
                this.first = message.first;
                this.second = message.second;
            }
        }

        public Builder second(String second) {
            this.second = second;
            return this;
        }

        public Builder first(String first) {
            this.first = first;
            return this;
        }

        @Override
        public StringPair build() {
            // Throws unless both first and second are set.
            checkRequiredFields();
            return new StringPair(this);
        }
    }
}
