/*
 * Immutable message holding a 64-bit group id and a repeated list of nested Stats messages; each
 * Stats carries two 32-bit counts and three floats. Both types follow the same pattern. A public
 * constructor stores the fields, and a nested Builder collects values through chaining setters.
 * build() passes the builder to a private constructor, which delegates to the public one and then
 * calls setBuilder. On construction the stats list passes through immutableCopyOf.
 */
package app.proto.report;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

/**
 * Nested group with a repeated (non-packed) array of nested Stats messages.
 */
public final class Group extends Message {

  public static final Long DEFAULT_GROUP_ID = 0L;
  public static final List<Stats> DEFAULT_STATS = Collections.emptyList();

  @ProtoField(
      tag = 1,
      type = Message.Datatype.INT64
  )
  public final Long groupId;

  @ProtoField(
      tag = 2,
      messageType = Stats.class,
      label = Message.Label.REPEATED
  )
  public final List<Stats> stats;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Group)) {
      return false;
    }
    Group o = (Group) other;
    return equals(groupId, o.groupId)
        && equals(stats, o.stats);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = groupId != null ? groupId.hashCode() : 0;
      // A null stats list contributes 1, which is the same as an empty list's hash. So with
      // groupId 0 (hash 0) and an empty or null list the result is 0 * 37 + 1 = 1.
      result = result * 37 + (stats != null ? stats.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  /**
   * Nested stats message with several numeric fields.
   */
  public static final class Stats extends Message {

    public static final Integer DEFAULT_MIN_COUNT = 0;
    /**
     * Each default aliases the previous one, so both counts default to 0 and low, mid and high all
     * share the 0.0f of DEFAULT_LOW. Changing the first constant in a chain moves every later one.
     */
    public static final Integer DEFAULT_MAX_COUNT = DEFAULT_MIN_COUNT;
    public static final Float DEFAULT_LOW = 0.0f;
    public static final Float DEFAULT_MID = DEFAULT_LOW;
    public static final Float DEFAULT_HIGH = DEFAULT_MID;

    @ProtoField(
        tag = 1,
        type = Message.Datatype.INT32
    )
    public final Integer minCount;

    @ProtoField(
        tag = 2,
        type = Message.Datatype.INT32
    )
    public final Integer maxCount;

    @ProtoField(
        tag = 3,
        type = Message.Datatype.FLOAT
    )
    public final Float low;

    @ProtoField(
        tag = 4,
        type = Message.Datatype.FLOAT
    )
    public final Float mid;

    @ProtoField(
        tag = 5,
        type = Message.Datatype.FLOAT
    )
    public final Float high;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof Stats)) {
        return false;
      }
      Stats o = (Stats) other;
      // Float fields compare by Float.equals, which works on bit patterns, so NaN matches NaN
      // while 0.0f and -0.0f differ. The hash below follows the same rule through Float.hashCode.
      return equals(minCount, o.minCount)
          && equals(maxCount, o.maxCount)
          && equals(low, o.low)
          && equals(mid, o.mid)
          && equals(high, o.high);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = minCount != null ? minCount.hashCode() : 0;
        result = result * 37 + (maxCount != null ? maxCount.hashCode() : 0);
        result = result * 37 + (low != null ? low.hashCode() : 0);
        result = result * 37 + (mid != null ? mid.hashCode() : 0);
        result = result * 37 + (high != null ? high.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public Stats(Integer minCount, Integer maxCount, Float low, Float mid, Float high) {
      this.minCount = minCount;
      this.maxCount = maxCount;
      this.low = low;
      this.mid = mid;
      this.high = high;
    }

    private Stats(Builder builder) {
      // Java requires this(...) to be the first statement, so setBuilder can only run after every
      // field has been assigned.
      this(builder.minCount, builder.maxCount, builder.low, builder.mid, builder.high);
      setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Stats> {
      public Integer minCount;

      public Integer maxCount;

      public Float low;

      public Float mid;

      public Float high;

      public Builder() {
      }

      public Builder(Stats message) {
        super(message);
        if (message == null) {
          return;
        }
        this.minCount = message.minCount;
        this.maxCount = message.maxCount;
        this.low = message.low;
        this.mid = message.mid;
        this.high = message.high;
      }

      public Builder minCount(Integer minCount) {
        this.minCount = minCount;
        return this;
      }

      public Builder maxCount(Integer maxCount) {
        this.maxCount = maxCount;
        return this;
      }

      public Builder low(Float low) {
        this.low = low;
        return this;
      }

      public Builder mid(Float mid) {
        this.mid = mid;
        return this;
      }

      public Builder high(Float high) {
        this.high = high;
        return this;
      }

      @Override
      public Stats build() {
        return new Stats(this);
      }
    }
  }

  public Group(Long groupId, List<Stats> stats) {
    this.groupId = groupId;
    // The stats list goes through immutableCopyOf before it is stored, while groupId is kept as
    // given.
    this.stats = immutableCopyOf(stats);
  }

  private Group(Builder builder) {
    this(builder.groupId, builder.stats);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<Group> {
    public Long groupId;

    /**
     * This field is public, so assigning it directly skips the checkForNulls call in stats().
     */
    public List<Stats> stats;

    public Builder() {
    }

    public Builder(Group message) {
      super(message);
      if (message == null) {
        return;
      }
      this.groupId = message.groupId;
      // The builder's list comes from copyOf rather than holding the message's own field. build()
      // later passes it through immutableCopyOf again on its way into the new Group.
      this.stats = copyOf(message.stats);
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder stats(List<Stats> stats) {
      this.stats = checkForNulls(stats);
      return this;
    }

    @Override
    public Group build() {
      return new Group(this);
    }
  }
}
