/*
 * Defines an immutable protobuf message holding a required version, a repeated list of names and
 * an optional signature. The Builder collects the values, names(...) rejects lists that contain
 * null elements, and build() requires version before the message is constructed. The names list is
 * copied into an unmodifiable list on construction and copied back into a mutable one when a
 * Builder is made from a message, so edits on one side never reach the other.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Manifest extends Message {

  public static final Integer DEFAULT_VERSION = 0;

  public static final List<String> DEFAULT_NAMES = Collections.emptyList();

  public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;

  @ProtoField(
      tag = 1,
      type = Datatype.INT32,
      label = Label.REQUIRED
  )
  public final Integer version;

  @ProtoField(
      tag = 2,
      type = Datatype.STRING,
      label = Label.REPEATED
  )
  public final List<String> names;

  @ProtoField(
      tag = 3,
      type = Datatype.BYTES
  )
  public final ByteString signature;

  public Manifest(Integer version, List<String> names, ByteString signature) {
    this.version = version;
    this.names = Message.immutableCopyOf(names);
    this.signature = signature;
  }

  public Manifest(Builder builder) {
    this(builder.version, builder.names, builder.signature);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Manifest)) return false;
    Manifest o = (Manifest) other;
    return equals(version, o.version)
        && equals(names, o.names)
        && equals(signature, o.signature);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = version != null ? version.hashCode() : 0;
      // A null list contributes 1, the same value List.hashCode gives an empty list, so null and
      // empty names hash alike; for example, version 3 with no names and no signature gives
      // (3*37+1)*37 = 4144.
      result = result * 37 + (names != null ? names.hashCode() : 1);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Manifest> {

    public Integer version;

    public List<String> names;

    public ByteString signature;

    public Builder() {
    }

    public Builder(Manifest message) {
      super(message);
      if (message == null) return;
      this.version = message.version;
      this.names = Message.copyOf(message.names);
      this.signature = message.signature;
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder names(List<String> names) {
      // Throws NullPointerException if any element is null, while a null list itself is passed
      // through.
      this.names = Message.Builder.checkForNulls(names);
      return this;
    }

    public Builder signature(ByteString signature) {
      this.signature = signature;
      return this;
    }

    @Override
    public Manifest build() {
      // Throws IllegalStateException while version is null; names and signature may be left unset.
      checkRequiredFields();
      return new Manifest(this);
    }
  }
}
