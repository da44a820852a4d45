/*
 * Defines an immutable protobuf message that pairs a required integer code with an optional text
 * message. It is built through a Builder whose build() requires code, and both equals and the
 * cached hashCode cover the two fields.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

public final class Status extends Message {

  public static final Integer DEFAULT_CODE = 0;

  /**
   * The constructors never apply this constant, so a Status built without a message holds null
   * rather than this default.
   */
  public static final String DEFAULT_MESSAGE = "";

  @ProtoField(
      tag = 1,
      type = Datatype.INT32,
      label = Label.REQUIRED
  )
  public final Integer code;

  @ProtoField(
      tag = 2,
      type = Datatype.STRING
  )
  public final String message;

  public Status(Integer code, String message) {
    this.code = code;
    this.message = message;
  }

  public Status(Builder builder) {
    this(builder.code, builder.message);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Status)) return false;
    Status o = (Status) other;
    return equals(code, o.code)
        && equals(message, o.message);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: code 2 with a null message hashes to 2*37+0 = 74. Code 0 with a null message hashes
    // to 0, which is never cached and so is recomputed on each call.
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
    }

    public Builder(Status message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.message = message.message;
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public Status build() {
      // Throws IllegalStateException when code is null; message may be left unset.
      checkRequiredFields();
      return new Status(this);
    }
  }
}
