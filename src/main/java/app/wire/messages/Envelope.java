/*
 * Wraps a single required StatusResult header in a protobuf message. build refuses to produce an
 * Envelope until the header is set, while the direct constructor takes whatever value it is given,
 * including null.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Envelope extends Message {

  @ProtoField(
      label = Label.REQUIRED,
      tag = 1
  )
  public final StatusResult header;

  public Envelope(Builder builder) {
    this(builder.header);
    setBuilder(builder);
  }

  public Envelope(StatusResult header) {
    this.header = header;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Envelope)) return false;
    Envelope o = (Envelope) other;
    return equals(header, o.header);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The header's hash is the whole hash; a null header gives 0, which never counts as cached
      // and so is recomputed on each call.
      result = header != null ? header.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Envelope> {

    public StatusResult header;

    public Builder() {
    }

    public Builder(Envelope message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
    }

    public Builder header(StatusResult header) {
      this.header = header;
      return this;
    }

    @Override
    public Envelope build() {
      // checkRequiredFields inspects the builder before construction, so a missing header fails
      // here instead of yielding an Envelope with a null header.
      checkRequiredFields();
      return new Envelope(this);
    }
  }
}
