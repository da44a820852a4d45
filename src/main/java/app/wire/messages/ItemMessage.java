package app.wire.messages;

import com.squareup.wire.Message;

/**
 * An item of an ItemGroup. Its users read no field of it, so it declares none: what it carries on the wire stays in
 * its unknown fields and is written back as it came.
 */
public final class ItemMessage extends Message {

  public ItemMessage(Builder builder) {
    setBuilder(builder);
  }

  public ItemMessage() {
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ItemMessage;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<ItemMessage> {

    public Builder() {
    }

    public Builder(ItemMessage message) {
      super(message);
    }

    @Override
    public ItemMessage build() {
      return new ItemMessage(this);
    }
  }
}
