/*
 * Describes a labelled time range with attached bytes as a protobuf message in which start, end,
 * label and data are all required. The Builder refuses to build while any of them is null. equals
 * and hashCode cover the four fields in tag order, and the code does not check that start is at
 * most end.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class TimedRecord extends Message {

  public static final String DEFAULT_TEXT = "";

  public static final Long DEFAULT_START = 0L;

  /**
   * end shares start's default, so both substituted defaults are 0.
   */
  public static final Long DEFAULT_END = DEFAULT_START;

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  /**
   * UINT64 values are kept in signed Longs, so values of 2^63 or more appear negative in Java.
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
  public final Long start;

  @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
  public final Long end;

  @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String label;

  /**
   * An empty ByteString satisfies REQUIRED; only null fails the build check.
   */
  @ProtoField(tag = 4, label = Message.Label.REQUIRED, type = Message.Datatype.BYTES)
  public final ByteString data;

  public TimedRecord(Long start, Long end, String label, ByteString data) {
    this.start = start;
    this.end = end;
    this.label = label;
    this.data = data;
  }

  public TimedRecord(Builder builder) {
    this(builder.start, builder.end, builder.label, builder.data);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimedRecord)) return false;
    TimedRecord o = (TimedRecord) other;
    return equals(start, o.start)
        && equals(end, o.end)
        && equals(label, o.label)
        && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = start != null ? start.hashCode() : 0;
      // Example: start 1, end 2 and the other fields null give 1*37+2 = 39, then 1443, then 53391.
      result = result * 37 + (end != null ? end.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TimedRecord> {

    public Long start;
    public Long end;
    public String label;
    public ByteString data;

    public Builder() {
      super();
    }

    public Builder(TimedRecord message) {
      super(message);
      if (message == null) return;
      this.start = message.start;
      this.end = message.end;
      this.label = message.label;
      this.data = message.data;
    }

    public Builder start(Long start) {
      this.start = start;
      return this;
    }

    public Builder end(Long end) {
      this.end = end;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    @Override
    public TimedRecord build() {
      // Throws when any of start, end, label or data is null.
      checkRequiredFields();
      return new TimedRecord(this);
    }
  }
}
