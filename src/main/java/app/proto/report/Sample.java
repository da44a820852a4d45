package app.proto.report;

import com.squareup.wire.Message;

/**
 * A sample of a Report. Its users read no field of it, so it declares none: what it carries on the wire stays in
 * its unknown fields and is written back as it came.
 */
public final class Sample extends Message {

  public Sample(Builder builder) {
    setBuilder(builder);
  }

  public Sample() {
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Sample;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<Sample> {

    public Builder() {
    }

    public Builder(Sample message) {
      super(message);
    }

    @Override
    public Sample build() {
      return new Sample(this);
    }
  }
}
