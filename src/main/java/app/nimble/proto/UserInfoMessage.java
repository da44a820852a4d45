/*
 * Defines an immutable Wire protobuf message carrying timestamp, token, phone, uid, app type and
 * city as required fields (tags 1 to 6) plus an optional source (tag 7). Instances come from the
 * public constructor or from Builder.build, which checks the required fields before copying them
 * in and attaching the builder. Equality compares all seven fields, and the hash is computed once
 * and cached in the inherited hashCode field.
 */
package app.nimble.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户信息
 */
public final class UserInfoMessage extends Message {

    /**
     * Defaults per field: empty strings for text, zero for the numbers.
     */
    public static final long SERIAL_VERSION = 0L;
    public static final String DEFAULT_APP_TYPE = "";
    public static final String DEFAULT_CITY_ID = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_UID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Integer DEFAULT_SOURCE = 0;

    /**
     * Encoded as uint64 but held as a boxed Long, so it is null until set.
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 1,
            type = Message.Datatype.UINT64
    )
    public final Long timestamp;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String token;

    /**
     * 手机号
     */
    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 3,
            type = Message.Datatype.STRING
    )
    public final String phone;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 4,
            type = Message.Datatype.STRING
    )
    public final String uid;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String appType;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 6,
            type = Message.Datatype.STRING
    )
    public final String cityId;

    /**
     * The only field without the REQUIRED label, so a builder may leave it null.
     */
    @ProtoField(
            tag = 7,
            type = Message.Datatype.INT32
    )
    public final Integer source;

    /**
     * Checks nothing; only Builder.build enforces the required fields.
     */
    public UserInfoMessage(Long timestamp, String token, String phone, String uid, String appType,
                           String cityId, Integer source) {
        super();
        this.timestamp = timestamp;
        this.token = token;
        this.phone = phone;
        this.uid = uid;
        this.appType = appType;
        this.cityId = cityId;
        this.source = source;
    }

    private UserInfoMessage(Builder builder) {
        this(builder.timestamp, builder.token, builder.phone, builder.uid, builder.appType,
                builder.cityId, builder.source);
        setBuilder(builder);
    }

    /**
     * Compares the seven fields in order with the inherited two-argument equals, stopping at the
     * first mismatch.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfoMessage)) {
            return false;
        }
        UserInfoMessage other = (UserInfoMessage) obj;
        return equals(timestamp, other.timestamp) && equals(token, other.token) && equals(phone, other.phone) && equals(uid, other.uid) && equals(appType, other.appType) && equals(cityId, other.cityId) && equals(source, other.source);
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash works out to 0, such as one
        // with every field null, recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, null
            // counting as 0, wrapping on int overflow. Example: every field null except source = 1
            // leaves 0 at every step, so result = 0 + 1 = 1.
            int withToken = ((timestamp != null ? timestamp.hashCode() : 0) * 37 + (token != null ? token.hashCode() : 0)) * 37;

            int phoneHash;
            if (phone != null) {
                phoneHash = phone.hashCode();
            } else {
                phoneHash = 0;
            }
            int withPhone = (withToken + phoneHash) * 37;

            int uidHash;
            if (uid != null) {
                uidHash = uid.hashCode();
            } else {
                uidHash = 0;
            }
            int withUid = (withPhone + uidHash) * 37;
            int appTypeHash;
            if (appType != null) {
                appTypeHash = appType.hashCode();
            } else {
                appTypeHash = 0;
            }
            int withAppType = (withUid + appTypeHash) * 37;
            int cityIdHash;
            if (cityId != null) {
                cityIdHash = cityId.hashCode();
            } else {
                cityIdHash = 0;
            }
            int withCityId = (withAppType + cityIdHash) * 37;
            int sourceHash;
            if (source != null) {
                sourceHash = source.hashCode();
            } else {
                sourceHash = 0;
            }
            result = withCityId + sourceHash;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserInfoMessage> {
        public String appType;
        public String cityId;
        public String phone;
        public Long timestamp;
        public String token;
        public String uid;
        public Integer source;

        @Override
        public UserInfoMessage build() {
            // Fails if any of the six required fields is still null; source may stay null.
            checkRequiredFields();
            return new UserInfoMessage(this);
        }

        /**
         * Each setter returns the builder so calls can be chained.
         */
        public UserInfoMessage.Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserInfoMessage.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public UserInfoMessage.Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public UserInfoMessage.Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public UserInfoMessage.Builder token(String token) {
            this.token = token;
            return this;
        }

        public UserInfoMessage.Builder appType(String appType) {
            this.appType = appType;
            return this;
        }

        public UserInfoMessage.Builder cityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder() {
        }

        /**
         * Copies all seven fields from an existing message for editing; a null message leaves an
         * empty builder.
         */
        public Builder(UserInfoMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            this.timestamp = message.timestamp;
            this.token = message.token;
            this.phone = message.phone;
            this.uid = message.uid;
            this.appType = message.appType;
            this.cityId = message.cityId;
            this.source = message.source;
        }
    }
}
