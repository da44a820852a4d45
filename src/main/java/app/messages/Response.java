/*
 * Defines an immutable protobuf message that wraps a single required Status message. The Builder's
 * build() fails if status is unset, and both equality and the cached hash defer to the Status's
 * own equals and hashCode.
 */
package app.messages;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

public final class Response extends Message {

  @ProtoField(
      tag = 1,
      label = Label.REQUIRED
  )
  public final Status status;

  public Response(Status status) {
    this.status = status;
  }

  public Response(Builder builder) {
    this(builder.status);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Response)) return false;
    Response o = (Response) other;
    return equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Reuses the nested Status hash unchanged, so a Response and its Status share one hash
      // value; for example, a Status with code 2 and no message gives 74 for both.
      result = status != null ? status.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Response> {

    public Status status;

    public Builder() {
    }

    public Builder(Response message) {
      super(message);
      if (message == null) return;
      this.status = message.status;
    }

    public Builder status(Status status) {
      this.status = status;
      return this;
    }

    @Override
    public Response build() {
      checkRequiredFields();
      return new Response(this);
    }
  }
}
