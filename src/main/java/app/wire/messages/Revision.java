/*
 * Pairs a required StatusResult header with a required unsigned revision number in a protobuf
 * message. build checks that both are set before constructing, and equality and hashing use both.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Revision extends Message {

  public static final Long DEFAULT_REVISION = 0L;
  @ProtoField(
      label = Label.REQUIRED,
      tag = 1
  )
  public final StatusResult header;
  /**
   * A uint64 held in a signed Long. DEFAULT_REVISION is not applied when the field is unset, so
   * build fails instead.
   */
  @ProtoField(
      label = Label.REQUIRED,
      tag = 2,
      type = Datatype.UINT64
  )
  public final Long revision;

  public Revision(Builder builder) {
    this(builder.header, builder.revision);
    setBuilder(builder);
  }

  public Revision(StatusResult header, Long revision) {
    this.header = header;
    this.revision = revision;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Revision)) return false;
    Revision o = (Revision) other;
    return equals(header, o.header)
        && equals(revision, o.revision);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = header != null ? header.hashCode() : 0;
      // Example: header null and revision 4 give 0*37+4 = 4; a non-null header's hash is
      // multiplied by 37 before the revision is added.
      result = result * 37 + (revision != null ? revision.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Revision> {

    public StatusResult header;
    public Long revision;

    public Builder() {
    }

    public Builder(Revision message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.revision = message.revision;
    }

    public Builder header(StatusResult header) {
      this.header = header;
      return this;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    @Override
    public Revision build() {
      // Leaving either field null makes build fail; the two-argument constructor does no such
      // check.
      checkRequiredFields();
      return new Revision(this);
    }
  }
}
