/*
 * Describes a sequenced chunk of bytes as an immutable protobuf message. It has five required
 * fields (sequence, payload, flags, offset, length) and two optional unsigned 64-bit fields, limit
 * and deadline. Values go into a Builder, whose build rejects the message if any required field is
 * null and then passes all seven fields to the constructor. Equality compares every field, and the
 * hash folds them with a multiplier of 37 and caches the result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class Packet extends Message {

  public static final Long DEFAULT_SEQUENCE = 0L;
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
  public static final Integer DEFAULT_FLAGS = 0;
  /**
   * The later defaults are chained from earlier constants, so DEFAULT_OFFSET and DEFAULT_LENGTH
   * equal 0 and DEFAULT_LIMIT and DEFAULT_DEADLINE equal 0L; changing DEFAULT_FLAGS or
   * DEFAULT_SEQUENCE changes them too.
   */
  public static final Integer DEFAULT_OFFSET = DEFAULT_FLAGS;
  public static final Integer DEFAULT_LENGTH = DEFAULT_OFFSET;
  public static final Long DEFAULT_LIMIT = DEFAULT_SEQUENCE;
  public static final Long DEFAULT_DEADLINE = DEFAULT_LIMIT;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.UINT64
  )
  public final Long sequence;
  /**
   * The bytes are held as an okio ByteString, which compares and hashes by content, so two packets
   * with equal bytes in different instances are equal.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.BYTES
  )
  public final ByteString payload;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.INT32
  )
  public final Integer flags;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 4,
      type = Datatype.INT32
  )
  public final Integer offset;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 5,
      type = Datatype.INT32
  )
  public final Integer length;
  /**
   * limit and deadline are optional: when not set they stay null and build accepts them, unlike
   * the five required fields above.
   */
  @ProtoField(
      tag = 6,
      type = Datatype.UINT64
  )
  public final Long limit;
  @ProtoField(
      tag = 7,
      type = Datatype.UINT64
  )
  public final Long deadline;

  public Packet(Builder builder) {
    this(builder.sequence, builder.payload, builder.flags, builder.offset, builder.length, builder.limit, builder.deadline);
    setBuilder(builder);
  }

  public Packet(Long sequence, ByteString payload, Integer flags, Integer offset, Integer length, Long limit, Long deadline) {
    this.sequence = sequence;
    this.payload = payload;
    this.flags = flags;
    this.offset = offset;
    this.length = length;
    this.limit = limit;
    this.deadline = deadline;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Packet)) return false;
    Packet o = (Packet) other;
    return equals(sequence, o.sequence)
        && equals(payload, o.payload)
        && equals(flags, o.flags)
        && equals(offset, o.offset)
        && equals(length, o.length)
        && equals(limit, o.limit)
        && equals(deadline, o.deadline);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 before adding the next field, so the order matters; swapping
      // the flags and offset values changes the hash even though the same two values are present.
      result = sequence != null ? sequence.hashCode() : 0;
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (length != null ? length.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (deadline != null ? deadline.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Packet> {

    public Long sequence;
    public ByteString payload;
    public Integer flags;
    public Integer offset;
    public Integer length;
    public Long limit;
    public Long deadline;

    public Builder() {
    }

    public Builder(Packet message) {
      super(message);
      if (message == null) return;
      this.sequence = message.sequence;
      this.payload = message.payload;
      this.flags = message.flags;
      this.offset = message.offset;
      this.length = message.length;
      this.limit = message.limit;
      this.deadline = message.deadline;
    }

    public Builder sequence(Long sequence) {
      this.sequence = sequence;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder flags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder length(Integer length) {
      this.length = length;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    public Builder deadline(Long deadline) {
      this.deadline = deadline;
      return this;
    }

    @Override
    public Packet build() {
      // A Packet built this way has all five required fields set at build time; calling the public
      // constructor directly bypasses this check.
      checkRequiredFields();
      return new Packet(this);
    }
  }
}
