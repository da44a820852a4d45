/*
 * Defines an immutable Wire protobuf message describing one session, with five required fields
 * (three string identifiers, a uint32 timestamp and a token) and five optional strings, plus a
 * Builder that gathers them. Values go from the Builder's setters or public fields through
 * build(), which checks the required five, and then into the ten-argument constructor that assigns
 * the final fields. Constructor parameters follow tag order, so timestamp sits between deviceId
 * and token. equals and hashCode cover all ten fields, and the hash is cached in the base class.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class SessionRecord extends Message
{
    /**
     * These DEFAULT_ values are constants only. A field left unset on the Builder stays null in
     * the built message rather than taking one of these values.
     */
    public static final String DEFAULT_SESSION_ID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_DEVICE_ID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_LOCALE = "";
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_PLATFORM = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final String DEFAULT_OS_VERSION = "";
    public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String sessionId;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String userId;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String deviceId;
    /**
     * A UINT32 is carried in a signed Integer, so a wire value of 3000000000 reads back as
     * -1294967296. Ordering or arithmetic on timestamp has to treat it as unsigned, for example by
     * using Integer.toUnsignedLong.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer timestamp;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String locale;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String region;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String platform;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String appVersion;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String osVersion;

    /**
     * This constructor skips checkRequiredFields, so calling it directly with a partly filled
     * Builder can produce a record whose required fields are null.
     */
    public SessionRecord(final Builder b) {
        this(b.sessionId, b.userId, b.deviceId, b.timestamp, b.token, b.locale, b.region, b.platform, b.appVersion, b.osVersion);
        this.setBuilder(b);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SessionRecord)) {
            return false;
        }
        final SessionRecord o = (SessionRecord)other;
        return this.equals(this.sessionId, o.sessionId) && this.equals(this.userId, o.userId) && this.equals(this.deviceId, o.deviceId) && this.equals(this.timestamp, o.timestamp) && this.equals(this.token, o.token) && this.equals(this.locale, o.locale) && this.equals(this.region, o.region) && this.equals(this.platform, o.platform) && this.equals(this.appVersion, o.appVersion) && this.equals(this.osVersion, o.osVersion);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The ten fields fold in tag order with multiplier 37, so sessionId's hash is scaled
            // by 37^9 and wraps in int. A null and an empty string both count as 0, so null and ""
            // in the same field hash alike.
            result = (((((((((((this.sessionId != null) ? this.sessionId.hashCode() : 0) * 37 + ((this.userId != null) ? this.userId.hashCode() : 0)) * 37 + ((this.deviceId != null) ? this.deviceId.hashCode() : 0)) * 37 + ((this.timestamp != null) ? this.timestamp.hashCode() : 0)) * 37 + ((this.token != null) ? this.token.hashCode() : 0)) * 37 + ((this.locale != null) ? this.locale.hashCode() : 0)) * 37 + ((this.region != null) ? this.region.hashCode() : 0)) * 37 + ((this.platform != null) ? this.platform.hashCode() : 0)) * 37 + ((this.appVersion != null) ? this.appVersion.hashCode() : 0)) * 37 + ((this.osVersion != null) ? this.osVersion.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Arguments are positional, with runs of adjacent Strings on both sides of timestamp. Swapping
     * two String arguments still compiles and silently assigns the wrong fields, which the named
     * Builder setters avoid.
     */
    public SessionRecord(final String sessionId, final String userId, final String deviceId, final Integer timestamp, final String token, final String locale, final String region, final String platform, final String appVersion, final String osVersion) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.token = token;
        this.locale = locale;
        this.region = region;
        this.platform = platform;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    public static final class Builder extends Message.Builder<SessionRecord>
    {
        public String sessionId;
        public String userId;
        public String deviceId;
        public Integer timestamp;
        public String token;
        public String locale;
        public String region;
        public String platform;
        public String appVersion;
        public String osVersion;

        /**
         * If message is null, the early return leaves every field null, matching the no-argument
         * Builder. Otherwise all ten fields are read across, ready to be edited and passed to
         * build() again.
         */
        public Builder(final SessionRecord message) {
            super(message);
            if (message == null) {
                return;
            }
            this.sessionId = message.sessionId;
            this.userId = message.userId;
            this.deviceId = message.deviceId;
            this.timestamp = message.timestamp;
            this.token = message.token;
            this.locale = message.locale;
            this.region = message.region;
            this.platform = message.platform;
            this.appVersion = message.appVersion;
            this.osVersion = message.osVersion;
        }

        public Builder() {
        }

        public Builder sessionId(final String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder userId(final String userId) {
            this.userId = userId;
            return this;
        }

        public Builder deviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder timestamp(final Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder token(final String token) {
            this.token = token;
            return this;
        }

        public Builder locale(final String locale) {
            this.locale = locale;
            return this;
        }

        public Builder region(final String region) {
            this.region = region;
            return this;
        }

        public Builder platform(final String platform) {
            this.platform = platform;
            return this;
        }

        public Builder appVersion(final String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder osVersion(final String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        @Override
        public SessionRecord build() {
            // This check runs before any SessionRecord exists and covers sessionId, userId,
            // deviceId, timestamp and token. The five optional strings are not checked and may
            // stay null.
            this.checkRequiredFields();
            return new SessionRecord(this);
        }
    }
}
