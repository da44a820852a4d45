package app.wire.messages;

import com.squareup.wire.Message;

/**
 * The header of a KeyedRef. Its users read no field of it, so it declares none: what it carries on the wire stays in
 * its unknown fields and is written back as it came.
 */
public final class Header extends Message {

  public Header(Builder builder) {
    setBuilder(builder);
  }

  public Header() {
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Header;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<Header> {

    public Builder() {
    }

    public Builder(Header message) {
      super(message);
    }

    @Override
    public Header build() {
      return new Header(this);
    }
  }
}
