/*
 * Defines an immutable protobuf message with required key and value strings, a repeated values
 * list and optional extra bytes. Values are gathered in a Builder, where values(...) rejects null
 * elements and build() requires key and value. The list is stored in the message as an
 * unmodifiable copy and copied into a mutable list when a Builder is made from a message, so
 * neither side can change the other.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class TagSet extends Message {

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  public static final List<String> DEFAULT_VALUES = Collections.emptyList();

  public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;

  @ProtoField(
      tag = 1,
      type = Datatype.STRING,
      label = Label.REQUIRED
  )
  public final String key;

  @ProtoField(
      tag = 2,
      type = Datatype.STRING,
      label = Label.REQUIRED
  )
  public final String value;

  @ProtoField(
      tag = 3,
      type = Datatype.STRING,
      label = Label.REPEATED
  )
  public final List<String> values;

  @ProtoField(
      tag = 4,
      type = Datatype.BYTES
  )
  public final ByteString extra;

  public TagSet(String key, String value, List<String> values, ByteString extra) {
    this.key = key;
    this.value = value;
    this.values = Message.immutableCopyOf(values);
    this.extra = extra;
  }

  public TagSet(Builder builder) {
    this(builder.key, builder.value, builder.values, builder.extra);
    // Hands the builder to the base class so any unknown fields it holds carry over into the
    // message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TagSet)) return false;
    TagSet o = (TagSet) other;
    return equals(key, o.key)
        && equals(value, o.value)
        && equals(values, o.values)
        && equals(extra, o.extra);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      result = result * 37 + (value != null ? value.hashCode() : 0);
      // A null list and an empty list both add 1 here, because List.hashCode of an empty list is
      // 1, so the two cases hash alike.
      result = result * 37 + (values != null ? values.hashCode() : 1);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TagSet> {

    public String key;

    public String value;

    public List<String> values;

    public ByteString extra;

    public Builder() {
    }

    public Builder(TagSet message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
      this.value = message.value;
      this.values = Message.copyOf(message.values);
      this.extra = message.extra;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder values(List<String> values) {
      // Throws NullPointerException on a null element, while a null list itself is passed through.
      this.values = Message.Builder.checkForNulls(values);
      return this;
    }

    public Builder extra(ByteString extra) {
      this.extra = extra;
      return this;
    }

    @Override
    public TagSet build() {
      // Throws IllegalStateException if key or value is null; values and extra may be left unset.
      checkRequiredFields();
      return new TagSet(this);
    }
  }
}
