package app.wire.messages;

import com.squareup.wire.Message;

/**
 * An entry of an EntryBundle. Its users read no field of it, so it declares none: what it carries on the wire stays in
 * its unknown fields and is written back as it came.
 */
public final class BundleEntry extends Message {

  public BundleEntry(Builder builder) {
    setBuilder(builder);
  }

  public BundleEntry() {
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof BundleEntry;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<BundleEntry> {

    public Builder() {
    }

    public Builder(BundleEntry message) {
      super(message);
    }

    @Override
    public BundleEntry build() {
      return new BundleEntry(this);
    }
  }
}
