/*
 * Carries one immutable protobuf message of fourteen fields: five required strings and nine
 * optional ones, made up of strings, int32 values, a uint64 timestamp and a float scale. Values
 * are gathered on the nested Builder's public fields. build() checks the required ones, and the
 * private constructor then passes everything, by position, to the public constructor. A builder
 * can also start from an existing message to produce a modified copy. equals and the cached
 * hashCode use these fourteen fields and no other state.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class ClientInfo extends Message {

    /**
     * An optional field left unset stays null in the message; the constructors and the builder
     * never apply these constants.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_VERSION = "";
    public static final String DEFAULT_PLATFORM = "";
    public static final String DEFAULT_OS_VERSION = "";
    public static final String DEFAULT_DEVICE_MODEL = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final String DEFAULT_CHANNEL = "";
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_DENSITY = 0;
    public static final Float DEFAULT_SCALE = 0.0F;
    public static final Integer DEFAULT_ORIENTATION = 0;
    public static final Integer DEFAULT_SESSION_COUNT = 0;
    public static final String DEFAULT_LOCALE = "";
    /**
     * Tags 1 to 5 are REQUIRED, so a message made by Builder.build() has all five non-null; the
     * public constructor does no such check and accepts nulls.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String version;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String platform;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public final String osVersion;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.STRING)
    public final String deviceModel;
    /**
     * Declared UINT64 for the encoding, but held here in a signed Long.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String channel;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer width;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer height;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer density;
    /**
     * Float field: equality and hashing go through Float.equals and Float.hashCode, so 0.0F and
     * -0.0F count as different while NaN equals NaN.
     */
    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float scale;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer orientation;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer sessionCount;
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String locale;

    private ClientInfo(Builder builder) {
        // All fourteen values are passed by position, so this argument order must match the public
        // constructor's parameter order exactly. setBuilder then lets the base class take builder
        // state such as unknown fields.
        this(builder.name, builder.version, builder.platform, builder.osVersion, builder.deviceModel, builder.timestamp, builder.channel, builder.width, builder.height, builder.density, builder.scale, builder.orientation, builder.sessionCount, builder.locale);
        setBuilder(builder);
    }

    /**
     * Public positional constructor; it skips checkRequiredFields, so any field, required or not,
     * may be null here.
     */
    public ClientInfo(String name, String version, String platform, String osVersion, String deviceModel, Long timestamp, String channel, Integer width, Integer height, Integer density, Float scale, Integer orientation, Integer sessionCount, String locale) {
        this.name = name;
        this.version = version;
        this.platform = platform;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.timestamp = timestamp;
        this.channel = channel;
        this.width = width;
        this.height = height;
        this.density = density;
        this.scale = scale;
        this.orientation = orientation;
        this.sessionCount = sessionCount;
        this.locale = locale;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ClientInfo)) return false;
        ClientInfo o = (ClientInfo) obj;
        // Compares the fourteen fields in declaration order through the base class's null-aware
        // equals helper and stops at the first mismatch.
        return equals(name, o.name)
                && equals(version, o.version)
                && equals(platform, o.platform)
                && equals(osVersion, o.osVersion)
                && equals(deviceModel, o.deviceModel)
                && equals(timestamp, o.timestamp)
                && equals(channel, o.channel)
                && equals(width, o.width)
                && equals(height, o.height)
                && equals(density, o.density)
                && equals(scale, o.scale)
                && equals(orientation, o.orientation)
                && equals(sessionCount, o.sessionCount)
                && equals(locale, o.locale);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the base class's hashCode field, where 0 means
        // not yet computed. Each field multiplies the running value by 37 before adding its own
        // hash, and a null field adds 0. With only locale "en" set, every earlier step stays 0, so
        // the result is "en".hashCode() = 101*31+110 = 3241.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
            result = result * 37 + (deviceModel != null ? deviceModel.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (density != null ? density.hashCode() : 0);
            result = result * 37 + (scale != null ? scale.hashCode() : 0);
            result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
            result = result * 37 + (sessionCount != null ? sessionCount.hashCode() : 0);
            result = result * 37 + (locale != null ? locale.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The public mutable fields mirror the message fields and can be set directly or through the
     * chaining setters. build() reads their current values, so one builder can produce several
     * messages.
     */
    public static final class Builder extends Message.Builder<ClientInfo> {
        public String name;
        public String version;
        public String platform;
        public String osVersion;
        public String deviceModel;
        public Long timestamp;
        public String channel;
        public Integer width;
        public Integer height;
        public Integer density;
        public Float scale;
        public Integer orientation;
        public Integer sessionCount;
        public String locale;

        public Builder() {
            super();
        }

        public Builder(ClientInfo message) {
            super(message);
            // A null message leaves every field unset, the same as the no-argument constructor.
            if (message == null) return;
            this.name = message.name;
            this.version = message.version;
            this.platform = message.platform;
            this.osVersion = message.osVersion;
            this.deviceModel = message.deviceModel;
            this.timestamp = message.timestamp;
            this.channel = message.channel;
            this.width = message.width;
            this.height = message.height;
            this.density = message.density;
            this.scale = message.scale;
            this.orientation = message.orientation;
            this.sessionCount = message.sessionCount;
            this.locale = message.locale;
        }

        /**
         * Each setter stores its argument unchanged, null included, and returns this for chaining.
         */
        public app.wire.messages.ClientInfo.Builder name(String name) {
            this.name = name;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder version(String version) {
            this.version = version;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder density(Integer density) {
            this.density = density;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder scale(Float scale) {
            this.scale = scale;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder orientation(Integer orientation) {
            this.orientation = orientation;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder sessionCount(Integer sessionCount) {
            this.sessionCount = sessionCount;
            return this;
        }

        public app.wire.messages.ClientInfo.Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public ClientInfo build() {
            // Fails the build if any of the five REQUIRED fields is still null, and in that case
            // no message is constructed.
            checkRequiredFields();
            return new ClientInfo(this);
        }
    }
}
