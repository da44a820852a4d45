/*
 * A protobuf message with no fields, so any two instances are equal and each hashes to 0, matching
 * equals.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class EmptyResponse extends Message {
  public EmptyResponse() {
  }

  /**
   * Only hands the builder to the base class; there are no fields to copy.
   */
  public EmptyResponse(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof EmptyResponse)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<EmptyResponse> {

    public Builder() {
      super();
    }

    public Builder(EmptyResponse message) {
      super(message);
    }

    @Override
    public EmptyResponse build() {
      return new EmptyResponse(this);
    }
  }
}
