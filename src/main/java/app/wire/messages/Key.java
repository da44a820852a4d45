/*
 * Holds one required string key in a protobuf message. It is created through a Builder whose build
 * checks that the key is present, and equality and hashing depend on that string alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Key extends Message {

  public static final String DEFAULT_KEY = "";
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1,
      type = Datatype.STRING
  )
  public final String key;

  public Key(Builder builder) {
    this(builder.key);
    setBuilder(builder);
  }

  public Key(String key) {
    this.key = key;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Key)) return false;
    Key o = (Key) other;
    return equals(key, o.key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Uses the key's String hash, which is cached after the first nonzero result.
      result = key != null ? key.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Key> {

    public String key;

    public Builder() {
    }

    public Builder(Key message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public Key build() {
      // A null key makes build fail; an empty string passes, because the check looks for an unset
      // field, not an empty one.
      checkRequiredFields();
      return new Key(this);
    }
  }
}
