/*
 * Describes an application release as an immutable protobuf message with eight required fields:
 * two unsigned 32-bit version numbers and six strings. Instances come either from the Builder,
 * whose build() rejects any required field left null, or from the field constructor, which checks
 * nothing. equals and hashCode compare all eight fields in tag order, and hashCode caches its
 * result in the base class.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class AppVersion extends Message {

  /**
   * Absent fields stay null on the message; these DEFAULT_ constants are what a caller substitutes
   * for an unset field, and each string one here is the empty string.
   */
  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_VENDOR = "";

  public static final String DEFAULT_PLATFORM = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_CHECKSUM = "";

  /**
   * DEFAULT_MINOR reuses this value, so both numeric defaults are 0.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_MINOR = DEFAULT_VERSION;

  /**
   * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads as
   * negative; 4294967295 becomes -1.
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
  public final Integer major;

  @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
  public final Integer minor;

  @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 4, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String vendor;

  @ProtoField(tag = 5, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String platform;

  @ProtoField(tag = 6, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String channel;

  @ProtoField(tag = 7, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String url;

  @ProtoField(tag = 8, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)
  public final String checksum;

  /**
   * Stores the arguments as given, with no null or range check; use the Builder when required
   * fields must be enforced.
   */
  public AppVersion(Integer major, Integer minor, String name, String vendor, String platform,
      String channel, String url, String checksum) {
    this.major = major;
    this.minor = minor;
    this.name = name;
    this.vendor = vendor;
    this.platform = platform;
    this.channel = channel;
    this.url = url;
    this.checksum = checksum;
  }

  public AppVersion(Builder builder) {
    this(builder.major, builder.minor, builder.name, builder.vendor, builder.platform, builder.channel, builder.url, builder.checksum);
    // Passes the builder to the Message base class so state the base builder holds carries into
    // the new message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut; otherwise each field goes through the base class helper, where two nulls
    // count as equal.
    if (other == this) return true;
    if (!(other instanceof AppVersion)) return false;
    AppVersion o = (AppVersion) other;
    return equals(major, o.major)
        && equals(minor, o.minor)
        && equals(name, o.name)
        && equals(vendor, o.vendor)
        && equals(platform, o.platform)
        && equals(channel, o.channel)
        && equals(url, o.url)
        && equals(checksum, o.checksum);
  }

  @Override
  public int hashCode() {
    // The cached base class field starts at 0, meaning not yet computed, so a message whose fields
    // hash to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = major != null ? major.hashCode() : 0;
      // Each step multiplies the running value by 37 and adds the next field's hash, with null as
      // 0 and int overflow wrapping; major 1 and minor 2 give 1*37+2 = 39 before name is folded
      // in.
      result = result * 37 + (minor != null ? minor.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (vendor != null ? vendor.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AppVersion> {

    public Integer major;
    public Integer minor;
    public String name;
    public String vendor;
    public String platform;
    public String channel;
    public String url;
    public String checksum;

    public Builder() {
      super();
    }

    /**
     * A null message leaves every field null instead of throwing.
     */
    public Builder(AppVersion message) {
      super(message);
      if (message == null) return;
      this.major = message.major;
      this.minor = message.minor;
      this.name = message.name;
      this.vendor = message.vendor;
      this.platform = message.platform;
      this.channel = message.channel;
      this.url = message.url;
      this.checksum = message.checksum;
    }

    public Builder major(Integer major) {
      this.major = major;
      return this;
    }

    public Builder minor(Integer minor) {
      this.minor = minor;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder vendor(String vendor) {
      this.vendor = vendor;
      return this;
    }

    public Builder platform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder checksum(String checksum) {
      this.checksum = checksum;
      return this;
    }

    @Override
    public AppVersion build() {
      // Throws if any of the eight REQUIRED fields is still null, so a partly filled builder never
      // yields an AppVersion.
      checkRequiredFields();
      return new AppVersion(this);
    }
  }
}
