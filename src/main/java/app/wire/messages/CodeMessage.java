/*
 * Pairs a required signed 32-bit code with an optional text message as a protobuf message; the
 * Builder enforces the code on build, and equals and hashCode cover both fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class CodeMessage extends Message {

  public static final String DEFAULT_MESSAGE = "";

  /**
   * Fallback a caller substitutes for an absent code; the field itself stays null.
   */
  public static final Integer DEFAULT_CODE = 0;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
  public final Integer code;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String message;

  public CodeMessage(Integer code, String message) {
    this.code = code;
    this.message = message;
  }

  public CodeMessage(Builder builder) {
    this(builder.code, builder.message);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CodeMessage)) return false;
    CodeMessage o = (CodeMessage) other;
    return equals(code, o.code)
        && equals(message, o.message);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      // Example: code 1 and a null message hash to 1*37+0 = 37. The result is cached in the base
      // class unless it comes out as 0.
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CodeMessage> {

    public Integer code;
    public String message;

    public Builder() {
      super();
    }

    public Builder(CodeMessage message) {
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
    public CodeMessage build() {
      // Throws when code is null; message may be left null.
      checkRequiredFields();
      return new CodeMessage(this);
    }
  }
}
