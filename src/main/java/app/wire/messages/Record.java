/*
 * Holds one entry of labeled data as an immutable protobuf message with six optional fields:
 * label, value and note strings, a signed count, a signed timestamp and an unsigned size. A
 * Builder sets any subset, and build constructs the Record without a required-field check, so any
 * field may be null. Equality compares all six fields, and the hash combines them in declaration
 * order with a multiplier of 37.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Record extends Message {

  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_VALUE = "";
  public static final String DEFAULT_NOTE = "";
  public static final Integer DEFAULT_COUNT = 0;
  public static final Long DEFAULT_TIMESTAMP = 0L;
  /**
   * DEFAULT_SIZE is defined as DEFAULT_TIMESTAMP, so both are 0L and change together.
   */
  public static final Long DEFAULT_SIZE = DEFAULT_TIMESTAMP;
  @ProtoField(
      tag = 1,
      type = Datatype.STRING
  )
  public final String label;
  @ProtoField(
      tag = 2,
      type = Datatype.STRING
  )
  public final String value;
  @ProtoField(
      tag = 3,
      type = Datatype.INT32
  )
  public final Integer count;
  /**
   * timestamp is int64 while size below is uint64, and both are held in a Java Long; a size above
   * Long.MAX_VALUE therefore reads as negative.
   */
  @ProtoField(
      tag = 4,
      type = Datatype.INT64
  )
  public final Long timestamp;
  @ProtoField(
      tag = 5,
      type = Datatype.STRING
  )
  public final String note;
  @ProtoField(
      tag = 6,
      type = Datatype.UINT64
  )
  public final Long size;

  public Record(Builder builder) {
    this(builder.label, builder.value, builder.count, builder.timestamp, builder.note, builder.size);
    setBuilder(builder);
  }

  public Record(String label, String value, Integer count, Long timestamp, String note, Long size) {
    this.label = label;
    this.value = value;
    this.count = count;
    this.timestamp = timestamp;
    this.note = note;
    this.size = size;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Record)) return false;
    Record o = (Record) other;
    return equals(label, o.label)
        && equals(value, o.value)
        && equals(count, o.count)
        && equals(timestamp, o.timestamp)
        && equals(note, o.note)
        && equals(size, o.size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = label != null ? label.hashCode() : 0;
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (note != null ? note.hashCode() : 0);
      // With only count 1 set, the steps give 0, 0, 1, 37, 1369 and 50653, and that last value is
      // cached.
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Record> {

    public String label;
    public String value;
    public Integer count;
    public Long timestamp;
    public String note;
    public Long size;

    public Builder() {
    }

    public Builder(Record message) {
      super(message);
      if (message == null) return;
      this.label = message.label;
      this.value = message.value;
      this.count = message.count;
      this.timestamp = message.timestamp;
      this.note = message.note;
      this.size = message.size;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder note(String note) {
      this.note = note;
      return this;
    }

    public Builder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public Record build() {
      // There is no checkRequiredFields call because no field is required, so an empty Builder
      // yields a Record with every field null.
      return new Record(this);
    }
  }
}
