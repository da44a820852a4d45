/*
 * Defines a protobuf message with no fields: every instance equals every other, and all share hash
 * code 0, which keeps equals and hashCode consistent.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class EmptyRequest2 extends Message {
  public EmptyRequest2() {
  }

  public EmptyRequest2(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof EmptyRequest2)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<EmptyRequest2> {

    public Builder() {
      super();
    }

    public Builder(EmptyRequest2 message) {
      super(message);
    }

    @Override
    public EmptyRequest2 build() {
      // Nothing is required, so no required-field check precedes construction.
      return new EmptyRequest2(this);
    }
  }
}
