/*
 * Immutable top-level message made only of four repeated fields, each a list of one of the other
 * message types. The constructor passes each list through immutableCopyOf. The Builder fills its
 * lists either from an existing Report via copyOf or through setters that route each list through
 * checkForNulls; build() then hands the builder to a private constructor. equals compares the four
 * lists in tag order, and hashCode caches a combined hash.
 */
package app.proto.report;

import com.squareup.wire.ProtoField;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

/**
 * Top-level report with repeated nested messages.
 */
public final class Report extends Message {

  public static final List<Summary> DEFAULT_SUMMARIES = Collections.emptyList();
  public static final List<Group> DEFAULT_GROUPS = Collections.emptyList();
  public static final List<Sample> DEFAULT_SAMPLES = Collections.emptyList();
  public static final List<Counter> DEFAULT_COUNTERS = Collections.emptyList();

  @ProtoField(
      tag = 1,
      messageType = Summary.class,
      label = Message.Label.REPEATED
  )
  public final List<Summary> summaries;

  @ProtoField(
      tag = 2,
      messageType = Group.class,
      label = Message.Label.REPEATED
  )
  public final List<Group> groups;

  @ProtoField(
      tag = 3,
      messageType = Sample.class,
      label = Message.Label.REPEATED
  )
  public final List<Sample> samples;

  @ProtoField(
      tag = 4,
      messageType = Counter.class,
      label = Message.Label.REPEATED
  )
  public final List<Counter> counters;

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Report)) {
      // Report is final, so instanceof here is an exact class check, and a null other also fails
      // it and returns false.
      return false;
    }
    Report o = (Report) other;
    return equals(summaries, o.summaries)
        && equals(groups, o.groups)
        && equals(samples, o.samples)
        && equals(counters, o.counters);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Null lists contribute 1, matching an empty list's hash. With all four lists empty the
      // result grows 1, 38, 1407, then 52060. Each element's own cached hashCode feeds into its
      // list's hash.
      result = summaries != null ? summaries.hashCode() : 1;
      result = result * 37 + (groups != null ? groups.hashCode() : 1);
      result = result * 37 + (samples != null ? samples.hashCode() : 1);
      result = result * 37 + (counters != null ? counters.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public Report(List<Summary> summaries, List<Group> groups, List<Sample> samples,
      List<Counter> counters) {
    this.summaries = immutableCopyOf(summaries);
    this.groups = immutableCopyOf(groups);
    this.samples = immutableCopyOf(samples);
    this.counters = immutableCopyOf(counters);
  }

  private Report(Builder builder) {
    this(builder.summaries, builder.groups, builder.samples, builder.counters);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<Report> {
    public List<Summary> summaries;

    public List<Group> groups;

    public List<Sample> samples;

    public List<Counter> counters;

    public Builder() {
    }

    public Builder(Report message) {
      super(message);
      if (message == null) {
        return;
      }
      // The Builder's list fields are public, so code that assigns them directly bypasses the
      // checkForNulls call made by the setters below.
      this.summaries = copyOf(message.summaries);
      this.groups = copyOf(message.groups);
      this.samples = copyOf(message.samples);
      this.counters = copyOf(message.counters);
    }

    public Builder summaries(List<Summary> summaries) {
      this.summaries = checkForNulls(summaries);
      return this;
    }

    public Builder groups(List<Group> groups) {
      this.groups = checkForNulls(groups);
      return this;
    }

    public Builder samples(List<Sample> samples) {
      this.samples = checkForNulls(samples);
      return this;
    }

    public Builder counters(List<Counter> counters) {
      this.counters = checkForNulls(counters);
      return this;
    }

    @Override
    public Report build() {
      return new Report(this);
    }
  }
}
