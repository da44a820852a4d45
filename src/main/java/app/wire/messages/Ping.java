/*
 * Field-less protobuf message: all Ping instances are equal and hash to 0.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Ping extends Message {
  public Ping() {
  }

  public Ping(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Ping)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<Ping> {

    public Builder() {
      super();
    }

    public Builder(Ping message) {
      // There are no fields to copy; only base-level state passes through super.
      super(message);
    }

    @Override
    public Ping build() {
      return new Ping(this);
    }
  }
}
