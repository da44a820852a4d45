/*
 * Immutable message with a 64-bit timestamp (tag 1) and a string label (tag 2). It is created by
 * the public constructor or by the nested Builder, whose build() hands itself to a private
 * constructor that delegates and then calls setBuilder. equals compares both fields, and hashCode
 * caches its result in the inherited hashCode field.
 */
package app.proto.report;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

/**
 * Nested record message with timestamp and label.
 */
public final class Record extends Message {

  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_TIMESTAMP = 0L;

  @ProtoField(
      tag = 1,
      type = Message.Datatype.INT64
  )
  public final Long timestamp;

  @ProtoField(
      tag = 2,
      type = Message.Datatype.STRING
  )
  public final String label;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Record)) {
      return false;
    }
    Record o = (Record) other;
    return equals(timestamp, o.timestamp)
        && equals(label, o.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = timestamp != null ? timestamp.hashCode() : 0;
      // A null label adds 0, so for timestamp 3 and a null label the hash is 3 * 37 + 0 = 111. A
      // result of zero is recomputed on every call because 0 marks the cache as empty.
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public Record(Long timestamp, String label) {
    this.timestamp = timestamp;
    this.label = label;
  }

  private Record(Builder builder) {
    this(builder.timestamp, builder.label);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<Record> {
    public Long timestamp;

    public String label;

    public Builder() {
    }

    public Builder(Record message) {
      super(message);
      if (message == null) {
        return;
      }
      this.timestamp = message.timestamp;
      this.label = message.label;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    @Override
    public Record build() {
      return new Record(this);
    }
  }
}
