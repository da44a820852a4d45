/*
 * Pairs a required name with a required byte blob and a required version number in an immutable
 * protobuf message. The Builder collects the three values, and build rejects any that are null
 * before calling the constructor. Equality and hashing use all three.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import okio.ByteString;

public final class Payload extends Message {

  public static final String DEFAULT_NAME = "";
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
  public static final Integer DEFAULT_VERSION = 0;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.STRING
  )
  public final String name;
  /**
   * The field tags are 1, 3 and 4, with tag 2 not assigned here; tags identify fields on the wire,
   * so renumbering them would break the reading of already encoded data.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 3,
      type = Datatype.BYTES
  )
  public final ByteString data;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 4,
      type = Datatype.INT32
  )
  public final Integer version;

  public Payload(Builder builder) {
    this(builder.name, builder.data, builder.version);
    setBuilder(builder);
  }

  public Payload(String name, ByteString data, Integer version) {
    this.name = name;
    this.data = data;
    this.version = version;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Payload)) return false;
    Payload o = (Payload) other;
    return equals(name, o.name)
        && equals(data, o.data)
        && equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example with name null, data null and version 5: the steps give 0, then 0*37+0 = 0, then
      // 0*37+5 = 5, which is cached.
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Payload> {

    public String name;
    public ByteString data;
    public Integer version;

    public Builder() {
    }

    public Builder(Payload message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.data = message.data;
      this.version = message.version;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public Payload build() {
      // DEFAULT_NAME, DEFAULT_DATA and DEFAULT_VERSION are not filled in here, so an unset field
      // fails the check instead of taking its default.
      checkRequiredFields();
      return new Payload(this);
    }
  }
}
