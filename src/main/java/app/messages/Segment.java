/*
 * Defines an immutable protobuf message for a positioned block of bytes that carries start and end
 * indices and a level, all five of them required, plus an optional checksum and size. Values are
 * gathered in a Builder whose build() checks the required fields before the constructor copies
 * them in. equals compares all seven fields, and hashCode folds them in the same order with
 * multiplier 37, caching the result in the inherited hashCode field.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import okio.ByteString;

public final class Segment extends Message {

  /**
   * The constructors never apply any of these defaults, so an unset optional field stays null and
   * readers must substitute these values themselves.
   */
  public static final Long DEFAULT_POSITION = 0L;

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  public static final Integer DEFAULT_START_INDEX = 0;

  public static final Integer DEFAULT_END_INDEX = 0;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Long DEFAULT_CHECKSUM = 0L;

  public static final Long DEFAULT_SIZE = 0L;

  @ProtoField(
      tag = 1,
      type = Datatype.UINT64,
      label = Label.REQUIRED
  )
  public final Long position;

  @ProtoField(
      tag = 2,
      type = Datatype.BYTES,
      label = Label.REQUIRED
  )
  public final ByteString data;

  /**
   * Nothing here relates startIndex to endIndex or to the length of data; any ordering between
   * them is left to the code that builds the Segment.
   */
  @ProtoField(
      tag = 3,
      type = Datatype.INT32,
      label = Label.REQUIRED
  )
  public final Integer startIndex;

  @ProtoField(
      tag = 4,
      type = Datatype.INT32,
      label = Label.REQUIRED
  )
  public final Integer endIndex;

  @ProtoField(
      tag = 5,
      type = Datatype.INT32,
      label = Label.REQUIRED
  )
  public final Integer level;

  @ProtoField(
      tag = 6,
      type = Datatype.UINT64
  )
  public final Long checksum;

  @ProtoField(
      tag = 7,
      type = Datatype.UINT64
  )
  public final Long size;

  public Segment(Long position, ByteString data, Integer startIndex, Integer endIndex, Integer level, Long checksum, Long size) {
    this.position = position;
    this.data = data;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.level = level;
    this.checksum = checksum;
    this.size = size;
  }

  public Segment(Builder builder) {
    this(builder.position, builder.data, builder.startIndex, builder.endIndex, builder.level, builder.checksum, builder.size);
    // Hands the builder to the base class so any unknown fields it holds carry over into the
    // message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Segment)) return false;
    Segment o = (Segment) other;
    return equals(position, o.position)
        && equals(data, o.data)
        && equals(startIndex, o.startIndex)
        && equals(endIndex, o.endIndex)
        && equals(level, o.level)
        && equals(checksum, o.checksum)
        && equals(size, o.size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The arithmetic is int and wraps silently: position 1 and startIndex 2 with every other field
    // null reach 2569474731 at the last step, which is stored as -1725492565.
    if (result == 0) {
      result = position != null ? position.hashCode() : 0;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (startIndex != null ? startIndex.hashCode() : 0);
      result = result * 37 + (endIndex != null ? endIndex.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Segment> {

    public Long position;

    public ByteString data;

    public Integer startIndex;

    public Integer endIndex;

    public Integer level;

    public Long checksum;

    public Long size;

    public Builder() {
    }

    public Builder(Segment message) {
      super(message);
      // A null source leaves every field null, the same as the empty Builder.
      if (message == null) return;
      this.position = message.position;
      this.data = message.data;
      this.startIndex = message.startIndex;
      this.endIndex = message.endIndex;
      this.level = message.level;
      this.checksum = message.checksum;
      this.size = message.size;
    }

    public Builder position(Long position) {
      this.position = position;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder startIndex(Integer startIndex) {
      this.startIndex = startIndex;
      return this;
    }

    public Builder endIndex(Integer endIndex) {
      this.endIndex = endIndex;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder checksum(Long checksum) {
      this.checksum = checksum;
      return this;
    }

    public Builder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public Segment build() {
      // Throws IllegalStateException if position, data, startIndex, endIndex or level is null;
      // checksum and size may be left unset.
      checkRequiredFields();
      return new Segment(this);
    }
  }
}
