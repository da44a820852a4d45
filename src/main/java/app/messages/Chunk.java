/*
 * Defines an immutable protobuf message for a named byte range: offset, length, name and data are
 * required, and priority is optional. Callers fill a Builder, and build() checks that every
 * required field is set before the message is created from it. equals compares all five fields,
 * and hashCode caches its result in the inherited hashCode field, so both must be extended
 * together when a field is added.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import okio.ByteString;

public final class Chunk extends Message {

  public static final String DEFAULT_NAME = "";

  public static final Long DEFAULT_OFFSET = 0L;

  public static final Long DEFAULT_LENGTH = 0L;

  /**
   * The constructors never apply this value, so a Chunk built without a priority holds null here,
   * and readers that need the default must fall back to this constant themselves.
   */
  public static final Integer DEFAULT_PRIORITY = 1;

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  @ProtoField(
      tag = 1,
      type = Datatype.UINT64,
      label = Label.REQUIRED
  )
  public final Long offset;

  @ProtoField(
      tag = 2,
      type = Datatype.UINT64,
      label = Label.REQUIRED
  )
  public final Long length;

  @ProtoField(
      tag = 3,
      type = Datatype.STRING,
      label = Label.REQUIRED
  )
  public final String name;

  @ProtoField(
      tag = 4,
      type = Datatype.BYTES,
      label = Label.REQUIRED
  )
  public final ByteString data;

  @ProtoField(
      tag = 5,
      type = Datatype.UINT32,
      label = Label.OPTIONAL
  )
  public final Integer priority;

  public Chunk(Long offset, Long length, String name, ByteString data, Integer priority) {
    this.offset = offset;
    this.length = length;
    this.name = name;
    this.data = data;
    this.priority = priority;
  }

  public Chunk(Builder builder) {
    this(builder.offset, builder.length, builder.name, builder.data, builder.priority);
    // Hands the builder to the base class so any unknown fields it holds carry over into the
    // message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chunk)) return false;
    Chunk o = (Chunk) other;
    return equals(offset, o.offset)
        && equals(length, o.length)
        && equals(name, o.name)
        && equals(data, o.data)
        && equals(priority, o.priority);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the hash has not been computed yet, so a message whose fields hash to exactly 0
    // recomputes it on every call.
    if (result == 0) {
      result = offset != null ? offset.hashCode() : 0;
      result = result * 37 + (length != null ? length.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Chunk> {

    public Long offset;

    public Long length;

    public String name;

    public ByteString data;

    public Integer priority;

    public Builder() {
    }

    public Builder(Chunk message) {
      super(message);
      // A null source leaves every field null, the same as the empty Builder.
      if (message == null) return;
      this.offset = message.offset;
      this.length = message.length;
      this.name = message.name;
      this.data = message.data;
      this.priority = message.priority;
    }

    public Builder offset(Long offset) {
      this.offset = offset;
      return this;
    }

    public Builder length(Long length) {
      this.length = length;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public Chunk build() {
      // Throws IllegalStateException if offset, length, name or data is still null; priority may
      // be left unset.
      checkRequiredFields();
      return new Chunk(this);
    }
  }
}
