/*
 * Pairs a nested StatusResult message with an unsigned 64-bit count, both required. The Builder
 * rejects a null in either on build. For the first field, equals and hashCode rely on
 * StatusResult's own equals and hashCode.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class ItemCount extends Message {

  public static final Long DEFAULT_COUNT = 0L;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED)
  public final StatusResult item;

  /**
   * Held in a signed Long, so counts of 2^63 or more read as negative in Java.
   */
  @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
  public final Long count;

  public ItemCount(StatusResult item, Long count) {
    this.item = item;
    this.count = count;
  }

  public ItemCount(Builder builder) {
    this(builder.item, builder.count);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemCount)) return false;
    ItemCount o = (ItemCount) other;
    return equals(item, o.item)
        && equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: a null item with count 4 hashes to 0*37+4 = 4.
      result = item != null ? item.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ItemCount> {

    public StatusResult item;
    public Long count;

    public Builder() {
      super();
    }

    public Builder(ItemCount message) {
      super(message);
      if (message == null) return;
      this.item = message.item;
      this.count = message.count;
    }

    public Builder item(StatusResult item) {
      this.item = item;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public ItemCount build() {
      // Throws unless both item and count are non-null.
      checkRequiredFields();
      return new ItemCount(this);
    }
  }
}
