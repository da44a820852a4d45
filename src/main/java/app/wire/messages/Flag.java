/*
 * Carries one required boolean as a protobuf message. The Builder's build checks that the value
 * was set, and equality and hashing use only that value.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Flag extends Message {

  /**
   * Neither the constructor nor the builder applies DEFAULT_ENABLED; an unset field stays null and
   * build rejects it.
   */
  public static final Boolean DEFAULT_ENABLED = false;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.BOOL
  )
  public final Boolean enabled;

  public Flag(Builder builder) {
    this(builder.enabled);
    setBuilder(builder);
  }

  public Flag(Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Flag)) return false;
    Flag o = (Flag) other;
    return equals(enabled, o.enabled);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so both are cached on the first
      // call; only a null flag yields 0.
      result = enabled != null ? enabled.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Flag> {

    public Boolean enabled;

    public Builder() {
    }

    public Builder(Flag message) {
      super(message);
      if (message == null) return;
      this.enabled = message.enabled;
    }

    public Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public Flag build() {
      checkRequiredFields();
      return new Flag(this);
    }
  }
}
