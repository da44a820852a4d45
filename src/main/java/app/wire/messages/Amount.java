/*
 * Immutable protobuf message with one optional unsigned 64-bit amount. Callers fill a Builder and
 * call build, or pass the value straight to the constructor, and equality and hashing look only at
 * that field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Amount extends Message {

  public static final Long DEFAULT_AMOUNT = 0L;
  /**
   * Encoded as uint64 but held in a signed Long, so a wire value above Long.MAX_VALUE reads as
   * negative here; when unset the field is null, not DEFAULT_AMOUNT.
   */
  @ProtoField(
      tag = 1,
      type = Datatype.UINT64
  )
  public final Long amount;

  public Amount(Builder builder) {
    this(builder.amount);
    setBuilder(builder);
  }

  public Amount(Long amount) {
    this.amount = amount;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Amount)) return false;
    Amount o = (Amount) other;
    return equals(amount, o.amount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = amount != null ? amount.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Amount> {

    public Long amount;

    public Builder() {
    }

    public Builder(Amount message) {
      super(message);
      if (message == null) return;
      this.amount = message.amount;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public Amount build() {
      return new Amount(this);
    }
  }
}
