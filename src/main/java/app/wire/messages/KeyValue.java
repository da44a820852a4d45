/*
 * A protobuf pair of two optional strings. Because neither field is required, build() skips any
 * check, so a KeyValue with both fields null is valid; equals and hashCode use both fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class KeyValue extends Message {

  /**
   * Fallbacks a caller substitutes for an absent key or value.
   */
  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String key;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String value;

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public KeyValue(Builder builder) {
    this(builder.key, builder.value);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KeyValue)) return false;
    KeyValue o = (KeyValue) other;
    return equals(key, o.key)
        && equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      // Example: with key and value both null the result is 0*37+0 = 0, which is never cached, so
      // such a message rehashes on each call.
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KeyValue> {

    public String key;
    public String value;

    public Builder() {
      super();
    }

    public Builder(KeyValue message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
      this.value = message.value;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public KeyValue build() {
      // No REQUIRED fields, so construction proceeds without checkRequiredFields.
      return new KeyValue(this);
    }
  }
}
