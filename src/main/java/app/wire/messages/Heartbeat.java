/*
 * Field-less protobuf message: equals accepts any Heartbeat instance and hashCode is the constant
 * 0, so instances are interchangeable as map keys.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Heartbeat extends Message {
  public Heartbeat() {
  }

  public Heartbeat(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Heartbeat)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<Heartbeat> {

    public Builder() {
      super();
    }

    public Builder(Heartbeat message) {
      super(message);
    }

    @Override
    public Heartbeat build() {
      // Built without a required-field check because the message declares no fields.
      return new Heartbeat(this);
    }
  }
}
