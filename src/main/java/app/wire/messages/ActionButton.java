package app.wire.messages;

import com.squareup.wire.Message;

/**
 * An action button of a TipMessage. Its users read no field of it, so it declares none: what it carries on the wire stays in
 * its unknown fields and is written back as it came.
 */
public final class ActionButton extends Message {

  public ActionButton(Builder builder) {
    setBuilder(builder);
  }

  public ActionButton() {
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ActionButton;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ActionButton> {

    public Builder() {
    }

    public Builder(ActionButton message) {
      super(message);
    }

    @Override
    public ActionButton build() {
      return new ActionButton(this);
    }
  }
}
