/*
 * Defines an immutable protobuf message in which only the sequence number is required, while
 * payload, offset, checksum, the compressed flag, flags, size and timestamp are all optional. A
 * Builder gathers the values, and build() refuses to proceed while sequence is null before the
 * message is created from the builder. equals and the cached hashCode cover all eight fields in
 * declaration order, so adding a field means extending both of them and the Builder copy
 * constructor together.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import okio.ByteString;

public final class Snapshot extends Message {

  /**
   * The constructors never fill in these defaults; an unset compressed field, for instance, stays
   * null rather than false, so readers must fall back to DEFAULT_COMPRESSED themselves.
   */
  public static final ByteString DEFAULT_CHECKSUM = ByteString.EMPTY;

  public static final Boolean DEFAULT_COMPRESSED = false;

  public static final Integer DEFAULT_FLAGS = 0;

  public static final Long DEFAULT_SIZE = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Integer DEFAULT_SEQUENCE = 0;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final Long DEFAULT_OFFSET = 0L;

  /**
   * This is the only required field. It is declared UINT32 but held in a signed Integer, so wire
   * values above 2^31-1 appear negative in Java.
   */
  @ProtoField(
      tag = 1,
      type = Datatype.UINT32,
      label = Label.REQUIRED
  )
  public final Integer sequence;

  @ProtoField(
      tag = 2,
      type = Datatype.BYTES
  )
  public final ByteString payload;

  @ProtoField(
      tag = 3,
      type = Datatype.UINT64
  )
  public final Long offset;

  @ProtoField(
      tag = 4,
      type = Datatype.BYTES
  )
  public final ByteString checksum;

  @ProtoField(
      tag = 5,
      type = Datatype.BOOL
  )
  public final Boolean compressed;

  @ProtoField(
      tag = 6,
      type = Datatype.UINT32
  )
  public final Integer flags;

  @ProtoField(
      tag = 7,
      type = Datatype.UINT64
  )
  public final Long size;

  @ProtoField(
      tag = 8,
      type = Datatype.UINT64
  )
  public final Long timestamp;

  public Snapshot(Integer sequence, ByteString payload, Long offset, ByteString checksum, Boolean compressed, Integer flags, Long size, Long timestamp) {
    this.sequence = sequence;
    this.payload = payload;
    this.offset = offset;
    this.checksum = checksum;
    this.compressed = compressed;
    this.flags = flags;
    this.size = size;
    this.timestamp = timestamp;
  }

  public Snapshot(Builder builder) {
    this(builder.sequence, builder.payload, builder.offset, builder.checksum, builder.compressed, builder.flags, builder.size, builder.timestamp);
    // Hands the builder to the base class so any unknown fields it holds carry over into the
    // message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Snapshot)) return false;
    Snapshot o = (Snapshot) other;
    return equals(sequence, o.sequence)
        && equals(payload, o.payload)
        && equals(offset, o.offset)
        && equals(checksum, o.checksum)
        && equals(compressed, o.compressed)
        && equals(flags, o.flags)
        && equals(size, o.size)
        && equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the hash as not yet computed, so a Snapshot whose fields hash to 0 recomputes it
    // on every call.
    if (result == 0) {
      result = sequence != null ? sequence.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so a compressed flag that is set
      // changes the hash even when it is false, while null adds 0.
      result = result * 37 + (compressed != null ? compressed.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Snapshot> {

    public Integer sequence;

    public ByteString payload;

    public Long offset;

    public ByteString checksum;

    public Boolean compressed;

    public Integer flags;

    public Long size;

    public Long timestamp;

    public Builder() {
    }

    public Builder(Snapshot message) {
      super(message);
      // A null source leaves every field null, the same as the empty Builder.
      if (message == null) return;
      this.sequence = message.sequence;
      this.payload = message.payload;
      this.offset = message.offset;
      this.checksum = message.checksum;
      this.compressed = message.compressed;
      this.flags = message.flags;
      this.size = message.size;
      this.timestamp = message.timestamp;
    }

    public Builder sequence(Integer sequence) {
      this.sequence = sequence;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }

    public Builder checksum(ByteString checksum) {
      this.checksum = checksum;
      return this;
    }

    public Builder compressed(Boolean compressed) {
      this.compressed = compressed;
      return this;
    }

    public Builder flags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder size(Long size) {
      this.size = size;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public Snapshot build() {
      // Throws IllegalStateException only when sequence is null, so a Snapshot holding nothing but
      // a sequence number is valid.
      checkRequiredFields();
      return new Snapshot(this);
    }
  }
}
