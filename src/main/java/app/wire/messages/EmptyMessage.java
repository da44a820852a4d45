/*
 * Models a protobuf message with no fields. Every EmptyMessage equals every other, and hashCode is
 * the constant 0, which keeps hashing consistent with that equality.
 */
package app.wire.messages;

import com.squareup.wire.Message;

/**
 * There is no message body
 */
public final class EmptyMessage extends Message {

  public EmptyMessage(Builder builder) {
    setBuilder(builder);
  }

  public EmptyMessage() {
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EmptyMessage)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<EmptyMessage> {

    public Builder() {
    }

    /**
     * Only hands the message to the base builder, since there are no fields of its own to copy.
     */
    public Builder(EmptyMessage message) {
      super(message);
    }

    @Override
    public EmptyMessage build() {
      return new EmptyMessage(this);
    }
  }
}
