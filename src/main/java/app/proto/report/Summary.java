/*
 * Immutable message with twenty fields: three doubles, six floats, five 32-bit and two 64-bit
 * integers, two strings, a repeated float list and a repeated list of Record messages. The public
 * constructor stores the scalars as given and passes the two lists through immutableCopyOf. The
 * nested Builder collects the same twenty values through chaining setters. build() hands the
 * builder to a private constructor, which delegates to the public one and then calls setBuilder.
 * equals and hashCode both walk all twenty fields in tag order.
 */
package app.proto.report;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

/**
 * Summary block.
 */
public final class Summary extends Message {

  /**
   * The constructors never read these constants, so an unset scalar field stays null and a reader
   * of a Summary sees null rather than the default.
   */
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final Double DEFAULT_MINIMUM = 0.0;
  /**
   * Many defaults alias an earlier constant instead of repeating a literal. Maximum and mean
   * follow DEFAULT_MINIMUM (0.0), and the sample and bucket counts and flags follow
   * DEFAULT_SAMPLE_COUNT (0). Ratio and the three weights follow DEFAULT_VARIANCE through
   * DEFAULT_DEVIATION (0.0f), and peak bytes follows DEFAULT_TOTAL_BYTES (0L). Editing the head of
   * a chain therefore changes every default after it.
   */
  public static final Double DEFAULT_MAXIMUM = DEFAULT_MINIMUM;
  public static final Double DEFAULT_MEAN = DEFAULT_MAXIMUM;
  public static final Float DEFAULT_VARIANCE = 0.0f;
  public static final Float DEFAULT_DEVIATION = DEFAULT_VARIANCE;
  public static final Integer DEFAULT_SAMPLE_COUNT = 0;
  public static final Integer DEFAULT_SAMPLE_START = DEFAULT_SAMPLE_COUNT;
  public static final Integer DEFAULT_SAMPLE_END = DEFAULT_SAMPLE_START;
  public static final Integer DEFAULT_BUCKET_COUNT = DEFAULT_SAMPLE_END;
  public static final Float DEFAULT_RATIO = DEFAULT_DEVIATION;
  public static final Long DEFAULT_TOTAL_BYTES = 0L;
  public static final Long DEFAULT_PEAK_BYTES = DEFAULT_TOTAL_BYTES;
  public static final Float DEFAULT_WEIGHT_A = DEFAULT_RATIO;
  public static final Float DEFAULT_WEIGHT_B = DEFAULT_WEIGHT_A;
  public static final Float DEFAULT_WEIGHT_C = DEFAULT_WEIGHT_B;
  public static final List<Float> DEFAULT_SCORES = Collections.emptyList();
  public static final List<Record> DEFAULT_ITEMS = Collections.emptyList();
  public static final Integer DEFAULT_FLAGS = DEFAULT_BUCKET_COUNT;

  /**
   * Tag numbers, not field names or order, identify each field in the protobuf encoding. Changing
   * one stops data written under the old number from being read into this field.
   */
  @ProtoField(
      tag = 1,
      type = Message.Datatype.DOUBLE
  )
  public final Double minimum;

  @ProtoField(
      tag = 2,
      type = Message.Datatype.DOUBLE
  )
  public final Double maximum;

  @ProtoField(
      tag = 3,
      type = Message.Datatype.DOUBLE
  )
  public final Double mean;

  @ProtoField(
      tag = 4,
      type = Message.Datatype.FLOAT
  )
  public final Float variance;

  @ProtoField(
      tag = 5,
      type = Message.Datatype.FLOAT
  )
  public final Float deviation;

  @ProtoField(
      tag = 6,
      type = Message.Datatype.INT32
  )
  public final Integer sampleCount;

  @ProtoField(
      tag = 7,
      type = Message.Datatype.INT32
  )
  public final Integer sampleStart;

  @ProtoField(
      tag = 8,
      type = Message.Datatype.INT32
  )
  public final Integer sampleEnd;

  @ProtoField(
      tag = 9,
      type = Message.Datatype.INT32
  )
  public final Integer bucketCount;

  @ProtoField(
      tag = 10,
      type = Message.Datatype.FLOAT
  )
  public final Float ratio;

  @ProtoField(
      tag = 11,
      type = Message.Datatype.INT64
  )
  public final Long totalBytes;

  @ProtoField(
      tag = 12,
      type = Message.Datatype.INT64
  )
  public final Long peakBytes;

  @ProtoField(
      tag = 13,
      type = Message.Datatype.FLOAT
  )
  public final Float weightA;

  @ProtoField(
      tag = 14,
      type = Message.Datatype.FLOAT
  )
  public final Float weightB;

  @ProtoField(
      tag = 15,
      type = Message.Datatype.FLOAT
  )
  public final Float weightC;

  @ProtoField(
      tag = 16,
      type = Message.Datatype.FLOAT,
      label = Message.Label.REPEATED
  )
  public final List<Float> scores;

  @ProtoField(
      tag = 17,
      type = Message.Datatype.STRING
  )
  public final String title;

  @ProtoField(
      tag = 18,
      type = Message.Datatype.STRING
  )
  public final String description;

  @ProtoField(
      tag = 19,
      messageType = Record.class,
      label = Message.Label.REPEATED
  )
  public final List<Record> items;

  @ProtoField(
      tag = 20,
      type = Message.Datatype.INT32
  )
  public final Integer flags;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Summary is final, so this instanceof test is an exact class check, and a null other fails it
    // too.
    if (!(other instanceof Summary)) {
      return false;
    }
    Summary o = (Summary) other;
    // Comparison short-circuits in tag order, so the first differing field ends it. Double and
    // Float fields compare by bit pattern, meaning NaN equals NaN but 0.0 and -0.0 differ.
    return equals(minimum, o.minimum)
        && equals(maximum, o.maximum)
        && equals(mean, o.mean)
        && equals(variance, o.variance)
        && equals(deviation, o.deviation)
        && equals(sampleCount, o.sampleCount)
        && equals(sampleStart, o.sampleStart)
        && equals(sampleEnd, o.sampleEnd)
        && equals(bucketCount, o.bucketCount)
        && equals(ratio, o.ratio)
        && equals(totalBytes, o.totalBytes)
        && equals(peakBytes, o.peakBytes)
        && equals(weightA, o.weightA)
        && equals(weightB, o.weightB)
        && equals(weightC, o.weightC)
        && equals(scores, o.scores)
        && equals(title, o.title)
        && equals(description, o.description)
        && equals(items, o.items)
        && equals(flags, o.flags);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as the not-yet-computed marker, so a Summary whose real hash is 0 recomputes
    // all twenty terms on each call.
    if (result == 0) {
      result = minimum != null ? minimum.hashCode() : 0;
      result = result * 37 + (maximum != null ? maximum.hashCode() : 0);
      result = result * 37 + (mean != null ? mean.hashCode() : 0);
      result = result * 37 + (variance != null ? variance.hashCode() : 0);
      result = result * 37 + (deviation != null ? deviation.hashCode() : 0);
      result = result * 37 + (sampleCount != null ? sampleCount.hashCode() : 0);
      result = result * 37 + (sampleStart != null ? sampleStart.hashCode() : 0);
      result = result * 37 + (sampleEnd != null ? sampleEnd.hashCode() : 0);
      result = result * 37 + (bucketCount != null ? bucketCount.hashCode() : 0);
      result = result * 37 + (ratio != null ? ratio.hashCode() : 0);
      result = result * 37 + (totalBytes != null ? totalBytes.hashCode() : 0);
      result = result * 37 + (peakBytes != null ? peakBytes.hashCode() : 0);
      result = result * 37 + (weightA != null ? weightA.hashCode() : 0);
      result = result * 37 + (weightB != null ? weightB.hashCode() : 0);
      result = result * 37 + (weightC != null ? weightC.hashCode() : 0);
      // The two repeated fields add 1 when null, the hash of an empty list, while null scalars add
      // 0. Each step multiplies by 37 in int arithmetic and wraps silently on overflow.
      result = result * 37 + (scores != null ? scores.hashCode() : 1);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (items != null ? items.hashCode() : 1);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public Summary(Double minimum, Double maximum, Double mean, Float variance, Float deviation,
      Integer sampleCount, Integer sampleStart, Integer sampleEnd, Integer bucketCount, Float ratio,
      Long totalBytes, Long peakBytes, Float weightA, Float weightB, Float weightC, List<Float> scores,
      String title, String description, List<Record> items, Integer flags) {
    this.minimum = minimum;
    this.maximum = maximum;
    this.mean = mean;
    this.variance = variance;
    this.deviation = deviation;
    this.sampleCount = sampleCount;
    this.sampleStart = sampleStart;
    this.sampleEnd = sampleEnd;
    this.bucketCount = bucketCount;
    this.ratio = ratio;
    this.totalBytes = totalBytes;
    this.peakBytes = peakBytes;
    this.weightA = weightA;
    this.weightB = weightB;
    this.weightC = weightC;
    // Only the two lists pass through immutableCopyOf; every other argument, including the
    // strings, is stored as passed.
    this.scores = immutableCopyOf(scores);
    this.title = title;
    this.description = description;
    this.items = immutableCopyOf(items);
    this.flags = flags;
  }

  private Summary(Builder builder) {
    // The argument order here must match the public constructor's parameter order exactly. Several
    // neighbouring parameters share a type (Double, Float, Integer), so a swap would still compile
    // and would silently put values in the wrong fields.
    this(builder.minimum, builder.maximum, builder.mean, builder.variance, builder.deviation,
        builder.sampleCount, builder.sampleStart, builder.sampleEnd, builder.bucketCount,
        builder.ratio, builder.totalBytes, builder.peakBytes, builder.weightA, builder.weightB,
        builder.weightC, builder.scores, builder.title, builder.description, builder.items,
        builder.flags);
    setBuilder(builder);
  }

  /**
   * The fields are public, so assigning a list directly skips the checkForNulls call that
   * scores() and items() make.
   */
  public static final class Builder extends Message.Builder<Summary> {
    /**
     * These fields mirror the message fields one to one and start null in a Builder made by the
     * no-argument constructor.
     */
    public Double minimum;

    public Double maximum;

    public Double mean;

    public Float variance;

    public Float deviation;

    public Integer sampleCount;

    public Integer sampleStart;

    public Integer sampleEnd;

    public Integer bucketCount;

    public Float ratio;

    public Long totalBytes;

    public Long peakBytes;

    public Float weightA;

    public Float weightB;

    public Float weightC;

    public List<Float> scores;

    public String title;

    public String description;

    public List<Record> items;

    public Integer flags;

    public Builder() {
    }

    public Builder(Summary message) {
      // super(message) runs before the null check because a superclass constructor call must come
      // first in Java.
      super(message);
      if (message == null) {
        return;
      }
      // A null message leaves every builder field null. Otherwise scalars are taken as they are,
      // and both lists go through copyOf, so build() later feeds them through immutableCopyOf
      // again.
      this.minimum = message.minimum;
      this.maximum = message.maximum;
      this.mean = message.mean;
      this.variance = message.variance;
      this.deviation = message.deviation;
      this.sampleCount = message.sampleCount;
      this.sampleStart = message.sampleStart;
      this.sampleEnd = message.sampleEnd;
      this.bucketCount = message.bucketCount;
      this.ratio = message.ratio;
      this.totalBytes = message.totalBytes;
      this.peakBytes = message.peakBytes;
      this.weightA = message.weightA;
      this.weightB = message.weightB;
      this.weightC = message.weightC;
      this.scores = copyOf(message.scores);
      this.title = message.title;
      this.description = message.description;
      this.items = copyOf(message.items);
      this.flags = message.flags;
    }

    /**
     * Each setter returns this so calls chain. For example, new
     * Builder().minimum(1.0).maximum(4.0).build() yields a Summary with those two fields set and
     * every other scalar null.
     */
    public Builder minimum(Double minimum) {
      this.minimum = minimum;
      return this;
    }

    public Builder maximum(Double maximum) {
      this.maximum = maximum;
      return this;
    }

    public Builder mean(Double mean) {
      this.mean = mean;
      return this;
    }

    public Builder variance(Float variance) {
      this.variance = variance;
      return this;
    }

    public Builder deviation(Float deviation) {
      this.deviation = deviation;
      return this;
    }

    public Builder sampleCount(Integer sampleCount) {
      this.sampleCount = sampleCount;
      return this;
    }

    public Builder sampleStart(Integer sampleStart) {
      this.sampleStart = sampleStart;
      return this;
    }

    public Builder sampleEnd(Integer sampleEnd) {
      this.sampleEnd = sampleEnd;
      return this;
    }

    public Builder bucketCount(Integer bucketCount) {
      this.bucketCount = bucketCount;
      return this;
    }

    public Builder ratio(Float ratio) {
      this.ratio = ratio;
      return this;
    }

    public Builder totalBytes(Long totalBytes) {
      this.totalBytes = totalBytes;
      return this;
    }

    public Builder peakBytes(Long peakBytes) {
      this.peakBytes = peakBytes;
      return this;
    }

    public Builder weightA(Float weightA) {
      this.weightA = weightA;
      return this;
    }

    public Builder weightB(Float weightB) {
      this.weightB = weightB;
      return this;
    }

    public Builder weightC(Float weightC) {
      this.weightC = weightC;
      return this;
    }

    /**
     * scores and items are the only setters that pass their argument through checkForNulls; every
     * other setter stores its value unchanged, null included.
     */
    public Builder scores(List<Float> scores) {
      this.scores = checkForNulls(scores);
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder items(List<Record> items) {
      this.items = checkForNulls(items);
      return this;
    }

    public Builder flags(Integer flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public Summary build() {
      return new Summary(this);
    }
  }
}
