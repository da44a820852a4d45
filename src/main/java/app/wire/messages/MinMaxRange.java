/*
 * Holds an optional signed 32-bit lower and upper bound as a protobuf message. Either bound may be
 * null, and the code does not require min to be at most max: new MinMaxRange(10, 3) builds and
 * encodes as given.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class MinMaxRange extends Message {

  public static final Integer DEFAULT_MIN = 0;

  /**
   * Both defaults are 0, so a caller that fills in both absent bounds gets the range 0..0.
   */
  public static final Integer DEFAULT_MAX = DEFAULT_MIN;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer min;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer max;

  public MinMaxRange(Integer min, Integer max) {
    this.min = min;
    this.max = max;
  }

  public MinMaxRange(Builder builder) {
    this(builder.min, builder.max);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MinMaxRange)) return false;
    MinMaxRange o = (MinMaxRange) other;
    return equals(min, o.min)
        && equals(max, o.max);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = min != null ? min.hashCode() : 0;
      // Example: min 2 and max 3 hash to 2*37+3 = 77.
      result = result * 37 + (max != null ? max.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MinMaxRange> {

    public Integer min;
    public Integer max;

    public Builder() {
      super();
    }

    public Builder(MinMaxRange message) {
      super(message);
      if (message == null) return;
      this.min = message.min;
      this.max = message.max;
    }

    public Builder min(Integer min) {
      this.min = min;
      return this;
    }

    public Builder max(Integer max) {
      this.max = max;
      return this;
    }

    @Override
    public MinMaxRange build() {
      // Builds without any check, whatever the bounds hold.
      return new MinMaxRange(this);
    }
  }
}
