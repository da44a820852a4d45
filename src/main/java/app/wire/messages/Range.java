/*
 * Represents a span as a protobuf message with a required unsigned start and an optional unsigned
 * end. build rejects a missing start, and no check relates start to end.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Range extends Message {

  public static final Long DEFAULT_START = 0L;
  public static final Long DEFAULT_END = 0L;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.UINT64
  )
  public final Long start;
  /**
   * Stays null when not set; DEFAULT_END is a constant for callers and is not substituted here.
   */
  @ProtoField(
      tag = 2,
      type = Datatype.UINT64
  )
  public final Long end;

  public Range(Builder builder) {
    this(builder.start, builder.end);
    setBuilder(builder);
  }

  public Range(Long start, Long end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Range)) return false;
    Range o = (Range) other;
    return equals(start, o.start)
        && equals(end, o.end);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: start 2 and end 3 hash to 2*37+3 = 77, while start 3 and end 2 give 113, so
      // swapped bounds hash differently.
      result = start != null ? start.hashCode() : 0;
      result = result * 37 + (end != null ? end.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Range> {

    public Long start;
    public Long end;

    public Builder() {
    }

    public Builder(Range message) {
      super(message);
      if (message == null) return;
      this.start = message.start;
      this.end = message.end;
    }

    public Builder start(Long start) {
      this.start = start;
      return this;
    }

    public Builder end(Long end) {
      this.end = end;
      return this;
    }

    @Override
    public Range build() {
      // Only start is required, so a Range built with start alone passes this check.
      checkRequiredFields();
      return new Range(this);
    }
  }
}
