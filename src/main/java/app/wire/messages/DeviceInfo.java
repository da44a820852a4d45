/*
 * Holds a client's device and app description as an immutable Wire protobuf message with fourteen
 * fields: nine required (tags 1 to 9) and five optional (tags 10 to 14). Callers fill the nested
 * Builder through its chained setters, then call build. build checks the required fields and hands
 * the builder to the message constructor, which copies each value into a final field. The Builder
 * copy constructor goes the other way, seeding a builder from an existing message for editing.
 * Equality compares all fourteen fields null-safely, and hashCode combines them in the same order
 * and caches the result in the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class DeviceInfo
        extends Message
{
    /**
     * Zero and empty fall-back values for reading. Nothing in this class assigns them, so a field
     * the builder never set stays null rather than taking its default.
     */
    public static final String DEFAULT_PACKAGE_NAME = "";
    public static final String DEFAULT_DEVICE_MODEL = "";
    public static final String DEFAULT_SYSTEM_NAME = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_APP_NAME = "";
    public static final String DEFAULT_CARRIER = "";
    public static final String DEFAULT_LANGUAGE = "";
    public static final Integer DEFAULT_VERSION_MAJOR = Integer.valueOf(0);
    public static final Integer DEFAULT_VERSION_MINOR = Integer.valueOf(0);
    public static final Integer DEFAULT_SCREEN_WIDTH = Integer.valueOf(0);
    public static final Integer DEFAULT_SCREEN_HEIGHT = Integer.valueOf(0);
    public static final Integer DEFAULT_NETWORK_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_BUILD_NUMBER = Integer.valueOf(0);
    public static final Integer DEFAULT_SDK_VERSION = Integer.valueOf(0);
    /**
     * Tags 1 to 9 carry the REQUIRED label, which Builder.build enforces through
     * checkRequiredFields before any message is made.
     */
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.INT32)
    public final Integer versionMajor;
    @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.INT32)
    public final Integer versionMinor;
    @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
    public final String deviceModel;
    @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.STRING)
    public final String systemName;
    @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.INT32)
    public final Integer screenWidth;
    @ProtoField(label=Message.Label.REQUIRED, tag=6, type=Message.Datatype.INT32)
    public final Integer screenHeight;
    @ProtoField(label=Message.Label.REQUIRED, tag=7, type=Message.Datatype.STRING)
    public final String channel;
    @ProtoField(label=Message.Label.REQUIRED, tag=8, type=Message.Datatype.INT32)
    public final Integer buildNumber;
    @ProtoField(label=Message.Label.REQUIRED, tag=9, type=Message.Datatype.STRING)
    public final String appName;
    /**
     * Tags 10 to 14 are optional and may stay null in a built message; build does not look at
     * them.
     */
    @ProtoField(tag=10, type=Message.Datatype.STRING)
    public final String packageName;
    @ProtoField(tag=11, type=Message.Datatype.INT32)
    public final Integer networkType;
    @ProtoField(tag=12, type=Message.Datatype.STRING)
    public final String carrier;
    @ProtoField(tag=13, type=Message.Datatype.INT32)
    public final Integer sdkVersion;
    @ProtoField(tag=14, type=Message.Datatype.STRING)
    public final String language;
    
    /**
     * Used by Builder.build: it forwards the fourteen builder values to the field constructor in
     * declaration order, then passes the builder to setBuilder in the Wire base class.
     */
    public DeviceInfo(Builder builder)
    {
        this(builder.versionMajor, builder.versionMinor, builder.deviceModel, builder.systemName, builder.screenWidth, builder.screenHeight, builder.channel, builder.buildNumber, builder.appName, builder.packageName, builder.networkType, builder.carrier, builder.sdkVersion, builder.language);
        setBuilder(builder);
    }
    
    /**
     * Assigns the arguments as given with no required-field check, so a message made directly here
     * can hold null in any of tags 1 to 9. Argument order must match field order: neighbours such
     * as versionMajor and versionMinor share a type, so a swapped call still compiles.
     */
    public DeviceInfo(Integer versionMajor, Integer versionMinor, String deviceModel, String systemName, Integer screenWidth, Integer screenHeight, String channel, Integer buildNumber, String appName, String packageName, Integer networkType, String carrier, Integer sdkVersion, String language)
    {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.deviceModel = deviceModel;
        this.systemName = systemName;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.channel = channel;
        this.buildNumber = buildNumber;
        this.appName = appName;
        this.packageName = packageName;
        this.networkType = networkType;
        this.carrier = carrier;
        this.sdkVersion = sdkVersion;
        this.language = language;
    }
    
    /**
     * Two messages are equal only when all fourteen fields match; Message's two-argument equals
     * helper counts two nulls as a match.
     */
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo info = (DeviceInfo)other;
        // The && chain stops at the first differing field, so the field order affects only how
        // much work is done, not the result.
        return (equals(this.versionMajor, info.versionMajor)) && (equals(this.versionMinor, info.versionMinor)) && (equals(this.deviceModel, info.deviceModel)) && (equals(this.systemName, info.systemName)) && (equals(this.screenWidth, info.screenWidth)) && (equals(this.screenHeight, info.screenHeight)) && (equals(this.channel, info.channel)) && (equals(this.buildNumber, info.buildNumber)) && (equals(this.appName, info.appName)) && (equals(this.packageName, info.packageName)) && (equals(this.networkType, info.networkType)) && (equals(this.carrier, info.carrier)) && (equals(this.sdkVersion, info.sdkVersion)) && (equals(this.language, info.language));
    }
    
    /**
     * Computes a base-37 polynomial over the fields in tag order, with a null field adding 0, and
     * stores it in the inherited hashCode field so later calls return it directly. A result of
     * exactly 0 looks the same as the not-yet-computed state, so such a message recomputes on
     * every call.
     */
    public int hashCode()
    {
        // j reads the cache and i starts with the same value, so a non-zero cached hash skips the
        // block and is returned unchanged.
        int j = this.hashCode;
        int i = j;
        if (j == 0)
        {
            if (this.versionMajor != null) {
                i = this.versionMajor.hashCode();
            } else {
                i = 0;
            }
            // Each step multiplies the running sum by 37 before the next field is added; int
            // overflow simply wraps, which a hash allows.
            j = i * 37;
            if (this.versionMinor != null) {
                i = this.versionMinor.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.deviceModel != null) {
                i = this.deviceModel.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.systemName != null) {
                i = this.systemName.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.screenWidth != null) {
                i = this.screenWidth.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.screenHeight != null) {
                i = this.screenHeight.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.channel != null) {
                i = this.channel.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.buildNumber != null) {
                i = this.buildNumber.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.appName != null) {
                i = this.appName.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.packageName != null) {
                i = this.packageName.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.networkType != null) {
                i = this.networkType.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.carrier != null) {
                i = this.carrier.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37;
            if (this.sdkVersion != null) {
                i = this.sdkVersion.hashCode();
            } else {
                i = 0;
            }
            // Example: with only sdkVersion = 2 set, every earlier step leaves j at 0, so j
            // becomes (0 + 2) * 37 = 74; a null language then adds 0, giving a hash of 74.
            j = (j + i) * 37;
            if (this.language != null) {
                i = this.language.hashCode();
            } else {
                i = 0;
            }
            // The last field is added without a further multiply by 37.
            this.hashCode = (j + i);
            i = this.hashCode;
        }
        return i;
    }
    
    /**
     * Mutable staging area for a DeviceInfo. Its public fields can be set directly or through the
     * setters, which return the builder for chaining, and build turns them into a message.
     */
    public static final class Builder
            extends Message.Builder<DeviceInfo>
    {
        public Integer versionMajor;
        public Integer versionMinor;
        public String deviceModel;
        public String systemName;
        public Integer screenWidth;
        public Integer screenHeight;
        public String channel;
        public Integer buildNumber;
        public String appName;
        public String packageName;
        public Integer networkType;
        public String carrier;
        public Integer sdkVersion;
        public String language;
        
        public Builder() {}
        
        /**
         * Seeds the builder from an existing message so it can be changed and rebuilt. Fields are
         * shared by reference, which suits these Integer and String values since they cannot be
         * changed. A null source skips the copying and leaves every field null.
         */
        public Builder(DeviceInfo info)
        {
            super(info);
            if (info == null) {
                return;
            }
            this.versionMajor = info.versionMajor;
            this.versionMinor = info.versionMinor;
            this.deviceModel = info.deviceModel;
            this.systemName = info.systemName;
            this.screenWidth = info.screenWidth;
            this.screenHeight = info.screenHeight;
            this.channel = info.channel;
            this.buildNumber = info.buildNumber;
            this.appName = info.appName;
            this.packageName = info.packageName;
            this.networkType = info.networkType;
            this.carrier = info.carrier;
            this.sdkVersion = info.sdkVersion;
            this.language = info.language;
        }
        
        /**
         * Each setter stores its value as given, null included; setting a required field to null
         * here only fails later, in build.
         */
        public Builder networkType(Integer networkType)
        {
            this.networkType = networkType;
            return this;
        }
        
        /**
         * checkRequiredFields stops the build while any of tags 1 to 9 is null, so a DeviceInfo
         * made here has all its required fields set.
         */
        public DeviceInfo build()
        {
            checkRequiredFields();
            return new DeviceInfo(this);
        }
        
        public Builder screenHeight(Integer screenHeight)
        {
            this.screenHeight = screenHeight;
            return this;
        }
        
        public Builder carrier(String carrier)
        {
            this.carrier = carrier;
            return this;
        }
        
        public Builder language(String language)
        {
            this.language = language;
            return this;
        }
        
        public Builder sdkVersion(Integer sdkVersion)
        {
            this.sdkVersion = sdkVersion;
            return this;
        }
        
        public Builder packageName(String packageName)
        {
            this.packageName = packageName;
            return this;
        }
        
        public Builder buildNumber(Integer buildNumber)
        {
            this.buildNumber = buildNumber;
            return this;
        }
        
        public Builder appName(String appName)
        {
            this.appName = appName;
            return this;
        }
        
        public Builder versionMajor(Integer versionMajor)
        {
            this.versionMajor = versionMajor;
            return this;
        }
        
        public Builder screenWidth(Integer screenWidth)
        {
            this.screenWidth = screenWidth;
            return this;
        }
        
        public Builder versionMinor(Integer versionMinor)
        {
            this.versionMinor = versionMinor;
            return this;
        }
        
        public Builder systemName(String systemName)
        {
            this.systemName = systemName;
            return this;
        }
        
        public Builder deviceModel(String deviceModel)
        {
            this.deviceModel = deviceModel;
            return this;
        }
        
        public Builder channel(String channel)
        {
            this.channel = channel;
            return this;
        }
    }
}
