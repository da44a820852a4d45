/*
 * Immutable message pairing a 64-bit total (tag 1) with a 32-bit hits count (tag 2). It is built
 * either directly through the constructor or through the nested Builder, whose setters chain and
 * whose build() hands the builder to the private constructor. Fields stay null when unset, and
 * hashCode caches its result in the inherited hashCode field.
 */
package app.proto.report;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

/**
 * Counter with value and hit count.
 */
public final class Counter extends Message {

  public static final Long DEFAULT_TOTAL = 0L;
  public static final Integer DEFAULT_HITS = 0;

  @ProtoField(
      tag = 1,
      type = Message.Datatype.INT64
  )
  public final Long total;

  @ProtoField(
      tag = 2,
      type = Message.Datatype.INT32
  )
  public final Integer hits;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Counter)) {
      return false;
    }
    Counter o = (Counter) other;
    return equals(total, o.total)
        && equals(hits, o.hits);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cache as empty, so a message whose real hash is 0 recomputes on every call.
    // For total 5 and hits 2 the result is 5 * 37 + 2 = 187.
    if (result == 0) {
      result = total != null ? total.hashCode() : 0;
      result = result * 37 + (hits != null ? hits.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public Counter(Long total, Integer hits) {
    this.total = total;
    this.hits = hits;
  }

  private Counter(Builder builder) {
    this(builder.total, builder.hits);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<Counter> {
    public Long total;

    public Integer hits;

    public Builder() {
    }

    public Builder(Counter message) {
      super(message);
      if (message == null) {
        return;
      }
      this.total = message.total;
      this.hits = message.hits;
    }

    public Builder total(Long total) {
      this.total = total;
      return this;
    }

    public Builder hits(Integer hits) {
      this.hits = hits;
      return this;
    }

    @Override
    public Counter build() {
      return new Counter(this);
    }
  }
}
