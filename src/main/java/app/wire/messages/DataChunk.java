/*
 * Carries a timestamped block of raw bytes with a text label as a protobuf message whose three
 * fields are all required. The Builder checks that none is null before building. equals and
 * hashCode compare timestamp, payload and label, and payload is compared by byte content through
 * okio's ByteString.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class DataChunk extends Message {

  public static final String DEFAULT_LABEL = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * Empty byte string used as the fallback for an absent payload.
   */
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /**
   * UINT64 is held in a signed Long, so values at or above 2^63 read as negative;
   * 18446744073709551615 appears as -1.
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
  public final Long timestamp;

  /**
   * An empty ByteString is non-null and so satisfies the REQUIRED check; only null is rejected.
   */
  @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.BYTES)
  public final ByteString payload;

  @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String label;

  public DataChunk(Long timestamp, ByteString payload, String label) {
    this.timestamp = timestamp;
    this.payload = payload;
    this.label = label;
  }

  public DataChunk(Builder builder) {
    this(builder.timestamp, builder.payload, builder.label);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DataChunk)) return false;
    DataChunk o = (DataChunk) other;
    return equals(timestamp, o.timestamp)
        && equals(payload, o.payload)
        && equals(label, o.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = timestamp != null ? timestamp.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DataChunk> {

    public Long timestamp;
    public ByteString payload;
    public String label;

    public Builder() {
      super();
    }

    public Builder(DataChunk message) {
      super(message);
      if (message == null) return;
      this.timestamp = message.timestamp;
      this.payload = message.payload;
      this.label = message.label;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    @Override
    public DataChunk build() {
      // Throws if timestamp, payload or label is null.
      checkRequiredFields();
      return new DataChunk(this);
    }
  }
}
