/*
 * Defines an immutable protobuf message built with the Wire library, together with its mutable
 * Builder. Callers set values on a Builder, then build() passes the builder to the private
 * constructor, which copies each of the 42 builder fields into a final field. Every value is a
 * boxed type: null means the field was not set and is left out of the encoded bytes, while any set
 * value, including 0 or false, is written. Builder(LocationStats) runs the copy the other way, so
 * a caller can start from an existing message, change a few fields and build a new one while the
 * original stays as it was.
 */
package app.location.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The statistics of one output location (GPS fix, VDR values, config, output, extra VDR point), as
 * LocationStatsEncoder writes them. Every field is optional.
 */
public final class LocationStats extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long gpsTime;

    /**
     * DOUBLE rather than FLOAT. A float keeps only about seven significant digits, so a value such
     * as 116.1234567 would be rounded to the nearest multiple of about 0.0000076 and could move by
     * up to about 0.0000038.
     */
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double gpsLongitude;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double gpsLatitude;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double gpsAltitude;

    /**
     * FLOAT, and setGpsSpeed takes a primitive float, so a caller holding a double must narrow it
     * before it fits.
     */
    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float gpsSpeed;

    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float gpsBearing;

    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float gpsAccuracy;

    /**
     * Boolean rather than boolean, so null (never set, left out of the encoding) is kept apart
     * from an explicit false, which is written.
     */
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean activeGps;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer gpsStatus;

    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float vdrBearing;

    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float vdrBearingConfidence;

    /**
     * A Boolean here, unlike isElevated, which is an INT32. The builder's primitive setter for
     * this field is named setStatic, not setIsStatic.
     */
    @ProtoField(tag = 12, type = Message.Datatype.BOOL)
    public final Boolean isStatic;

    @ProtoField(tag = 13, type = Message.Datatype.FLOAT)
    public final Float vdrAngleDiff;

    @ProtoField(tag = 14, type = Message.Datatype.FLOAT)
    public final Float vdrAngleDiffThree;

    @ProtoField(tag = 15, type = Message.Datatype.INT32)
    public final Integer configVersion;

    /**
     * configVersion through configSource are plain INT32 values. The message attaches no meaning
     * or range to them and stores any int it is given.
     */
    @ProtoField(tag = 16, type = Message.Datatype.INT32)
    public final Integer configId;

    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer configScene;

    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer configMode;

    @ProtoField(tag = 19, type = Message.Datatype.INT32)
    public final Integer configSource;

    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public final Integer supportLocationV2;

    /**
     * INT32 rather than BOOL, so values other than 0 and 1 pass through unchecked. The builder
     * adds no range check either.
     */
    @ProtoField(tag = 21, type = Message.Datatype.INT32)
    public final Integer isElevated;

    @ProtoField(tag = 22, type = Message.Datatype.FLOAT)
    public final Float eleConfidence;

    @ProtoField(tag = 23, type = Message.Datatype.FLOAT)
    public final Float relativeAltitude;

    @ProtoField(tag = 24, type = Message.Datatype.FLOAT)
    public final Float vdrAllSceneConfidence;

    /**
     * A nested message stored by reference. Its fields are final, so one VdrPosition can be shared
     * by several LocationStats without copying.
     */
    @ProtoField(tag = 25, type = Message.Datatype.MESSAGE)
    public final VdrPosition vdrPosition;

    @ProtoField(tag = 26, type = Message.Datatype.INT32)
    public final Integer extraFlag;

    @ProtoField(tag = 27, type = Message.Datatype.INT32)
    public final Integer vdrSource;

    @ProtoField(tag = 28, type = Message.Datatype.INT32)
    public final Integer flpSource;

    @ProtoField(tag = 29, type = Message.Datatype.INT32)
    public final Integer sceneSource;

    @ProtoField(tag = 30, type = Message.Datatype.INT32)
    public final Integer netRollbackRecallState;

    @ProtoField(tag = 31, type = Message.Datatype.DOUBLE)
    public final Double outputLongitude;

    @ProtoField(tag = 32, type = Message.Datatype.DOUBLE)
    public final Double outputLatitude;

    @ProtoField(tag = 33, type = Message.Datatype.FLOAT)
    public final Float outputSpeed;

    @ProtoField(tag = 34, type = Message.Datatype.FLOAT)
    public final Float outputBearing;

    @ProtoField(tag = 35, type = Message.Datatype.FLOAT)
    public final Float outputAccuracy;

    @ProtoField(tag = 36, type = Message.Datatype.INT32)
    public final Integer outputLocationType;

    /**
     * INT64 like gpsTime, so values above 2,147,483,647 (the INT32 limit shared by the int fields
     * here) fit without overflow.
     */
    @ProtoField(tag = 37, type = Message.Datatype.INT64)
    public final Long outputTime;

    /**
     * Here latitude has the lower tag (38) and longitude the higher (39). This is the reverse of
     * the gps and output pairs, where longitude comes first. Code that walks fields in tag order
     * must not assume longitude first.
     */
    @ProtoField(tag = 38, type = Message.Datatype.DOUBLE)
    public final Double extraVdrLatitude;

    @ProtoField(tag = 39, type = Message.Datatype.DOUBLE)
    public final Double extraVdrLongitude;

    @ProtoField(tag = 40, type = Message.Datatype.FLOAT)
    public final Float extraVdrAccuracy;

    /**
     * FLOAT, unlike the INT64 time fields, so it can hold fractions but keeps only about seven
     * significant digits.
     */
    @ProtoField(tag = 41, type = Message.Datatype.FLOAT)
    public final Float vdrMissTime;

    @ProtoField(tag = 42, type = Message.Datatype.INT32)
    public final Integer vdrMissReason;

    /**
     * Called only from Builder.build(). It reads each builder field once at this moment, and
     * because the boxed values are immutable and only their references are copied, later changes
     * to the builder leave this message as it is. A field added to Builder but not copied here
     * would always be null in the built message.
     */
    private LocationStats(Builder builder) {
        gpsTime = builder.gpsTime;
        gpsLongitude = builder.gpsLongitude;
        gpsLatitude = builder.gpsLatitude;
        gpsAltitude = builder.gpsAltitude;
        gpsSpeed = builder.gpsSpeed;
        gpsBearing = builder.gpsBearing;
        gpsAccuracy = builder.gpsAccuracy;
        activeGps = builder.activeGps;
        gpsStatus = builder.gpsStatus;
        vdrBearing = builder.vdrBearing;
        vdrBearingConfidence = builder.vdrBearingConfidence;
        isStatic = builder.isStatic;
        vdrAngleDiff = builder.vdrAngleDiff;
        vdrAngleDiffThree = builder.vdrAngleDiffThree;
        configVersion = builder.configVersion;
        configId = builder.configId;
        configScene = builder.configScene;
        configMode = builder.configMode;
        configSource = builder.configSource;
        supportLocationV2 = builder.supportLocationV2;
        isElevated = builder.isElevated;
        eleConfidence = builder.eleConfidence;
        relativeAltitude = builder.relativeAltitude;
        vdrAllSceneConfidence = builder.vdrAllSceneConfidence;
        vdrPosition = builder.vdrPosition;
        extraFlag = builder.extraFlag;
        vdrSource = builder.vdrSource;
        flpSource = builder.flpSource;
        sceneSource = builder.sceneSource;
        netRollbackRecallState = builder.netRollbackRecallState;
        outputLongitude = builder.outputLongitude;
        outputLatitude = builder.outputLatitude;
        outputSpeed = builder.outputSpeed;
        outputBearing = builder.outputBearing;
        outputAccuracy = builder.outputAccuracy;
        outputLocationType = builder.outputLocationType;
        outputTime = builder.outputTime;
        extraVdrLatitude = builder.extraVdrLatitude;
        extraVdrLongitude = builder.extraVdrLongitude;
        extraVdrAccuracy = builder.extraVdrAccuracy;
        vdrMissTime = builder.vdrMissTime;
        vdrMissReason = builder.vdrMissReason;
        // Hands the builder to the Wire base class so that state it keeps outside the declared
        // fields carries over. This runs after every declared field has been assigned.
        setBuilder(builder);
    }

    /**
     * Mutable and not synchronized. Fields can be written directly or through the fluent methods,
     * each of which returns this so calls chain, e.g. new
     * Builder().setGpsTime(t).setGpsSpeed(s).build().
     */
    public static final class Builder extends Message.Builder<LocationStats> {
        public Long gpsTime;
        public Double gpsLongitude;
        public Double gpsLatitude;
        public Double gpsAltitude;
        public Float gpsSpeed;
        public Float gpsBearing;
        public Float gpsAccuracy;
        public Boolean activeGps;
        public Integer gpsStatus;
        public Float vdrBearing;
        public Float vdrBearingConfidence;
        public Boolean isStatic;
        public Float vdrAngleDiff;
        public Float vdrAngleDiffThree;
        public Integer configVersion;
        public Integer configId;
        public Integer configScene;
        public Integer configMode;
        public Integer configSource;
        public Integer supportLocationV2;
        public Integer isElevated;
        public Float eleConfidence;
        public Float relativeAltitude;
        public Float vdrAllSceneConfidence;
        public VdrPosition vdrPosition;
        public Integer extraFlag;
        public Integer vdrSource;
        public Integer flpSource;
        public Integer sceneSource;
        public Integer netRollbackRecallState;
        public Double outputLongitude;
        public Double outputLatitude;
        public Float outputSpeed;
        public Float outputBearing;
        public Float outputAccuracy;
        public Integer outputLocationType;
        public Long outputTime;
        public Double extraVdrLatitude;
        public Double extraVdrLongitude;
        public Float extraVdrAccuracy;
        public Float vdrMissTime;
        public Integer vdrMissReason;

        /**
         * Starts with every field null, so a message built straight away encodes none of them.
         */
        public Builder() {
        }

        /**
         * Copies every field of an existing message so that some values can be changed before
         * building a new one. For example, new Builder(stats).setOutputSpeed(0f).build() returns a
         * new message and leaves stats unchanged.
         */
        public Builder(LocationStats message) {
            super(message);
            // When message is null, this early return leaves every declared field null.
            if (message == null) {
                return;
            }
            gpsTime = message.gpsTime;
            gpsLongitude = message.gpsLongitude;
            gpsLatitude = message.gpsLatitude;
            gpsAltitude = message.gpsAltitude;
            gpsSpeed = message.gpsSpeed;
            gpsBearing = message.gpsBearing;
            gpsAccuracy = message.gpsAccuracy;
            activeGps = message.activeGps;
            gpsStatus = message.gpsStatus;
            vdrBearing = message.vdrBearing;
            vdrBearingConfidence = message.vdrBearingConfidence;
            isStatic = message.isStatic;
            vdrAngleDiff = message.vdrAngleDiff;
            vdrAngleDiffThree = message.vdrAngleDiffThree;
            configVersion = message.configVersion;
            configId = message.configId;
            configScene = message.configScene;
            configMode = message.configMode;
            configSource = message.configSource;
            supportLocationV2 = message.supportLocationV2;
            isElevated = message.isElevated;
            eleConfidence = message.eleConfidence;
            relativeAltitude = message.relativeAltitude;
            vdrAllSceneConfidence = message.vdrAllSceneConfidence;
            // Copies the nested VdrPosition by reference. It is immutable, so the source message
            // and the new builder can share it.
            vdrPosition = message.vdrPosition;
            extraFlag = message.extraFlag;
            vdrSource = message.vdrSource;
            flpSource = message.flpSource;
            sceneSource = message.sceneSource;
            netRollbackRecallState = message.netRollbackRecallState;
            outputLongitude = message.outputLongitude;
            outputLatitude = message.outputLatitude;
            outputSpeed = message.outputSpeed;
            outputBearing = message.outputBearing;
            outputAccuracy = message.outputAccuracy;
            outputLocationType = message.outputLocationType;
            outputTime = message.outputTime;
            extraVdrLatitude = message.extraVdrLatitude;
            extraVdrLongitude = message.extraVdrLongitude;
            extraVdrAccuracy = message.extraVdrAccuracy;
            vdrMissTime = message.vdrMissTime;
            vdrMissReason = message.vdrMissReason;
        }

        /**
         * The boxed form accepts null, which clears the field so it is left out of the encoding.
         * The paired set methods take primitives, so they can only set a value, never clear one.
         */
        public Builder gpsTime(Long gpsTime) {
            this.gpsTime = gpsTime;
            return this;
        }

        /**
         * Autoboxes and delegates. For example, setGpsTime(1500L) stores Long.valueOf(1500)
         * through gpsTime(Long), so both paths end in the same assignment.
         */
        public Builder setGpsTime(long gpsTime) {
            return gpsTime(gpsTime);
        }

        public Builder gpsLongitude(Double gpsLongitude) {
            this.gpsLongitude = gpsLongitude;
            return this;
        }

        public Builder setGpsLongitude(double gpsLongitude) {
            return gpsLongitude(gpsLongitude);
        }

        public Builder gpsLatitude(Double gpsLatitude) {
            this.gpsLatitude = gpsLatitude;
            return this;
        }

        public Builder setGpsLatitude(double gpsLatitude) {
            return gpsLatitude(gpsLatitude);
        }

        public Builder gpsAltitude(Double gpsAltitude) {
            this.gpsAltitude = gpsAltitude;
            return this;
        }

        public Builder setGpsAltitude(double gpsAltitude) {
            return gpsAltitude(gpsAltitude);
        }

        public Builder gpsSpeed(Float gpsSpeed) {
            this.gpsSpeed = gpsSpeed;
            return this;
        }

        public Builder setGpsSpeed(float gpsSpeed) {
            return gpsSpeed(gpsSpeed);
        }

        public Builder gpsBearing(Float gpsBearing) {
            this.gpsBearing = gpsBearing;
            return this;
        }

        public Builder setGpsBearing(float gpsBearing) {
            return gpsBearing(gpsBearing);
        }

        public Builder gpsAccuracy(Float gpsAccuracy) {
            this.gpsAccuracy = gpsAccuracy;
            return this;
        }

        public Builder setGpsAccuracy(float gpsAccuracy) {
            return gpsAccuracy(gpsAccuracy);
        }

        public Builder activeGps(Boolean activeGps) {
            this.activeGps = activeGps;
            return this;
        }

        /**
         * setActiveGps(false) stores Boolean.FALSE, which is encoded, unlike a field left null.
         */
        public Builder setActiveGps(boolean activeGps) {
            return activeGps(activeGps);
        }

        public Builder gpsStatus(Integer gpsStatus) {
            this.gpsStatus = gpsStatus;
            return this;
        }

        public Builder setGpsStatus(int gpsStatus) {
            return gpsStatus(gpsStatus);
        }

        public Builder vdrBearing(Float vdrBearing) {
            this.vdrBearing = vdrBearing;
            return this;
        }

        public Builder setVdrBearing(float vdrBearing) {
            return vdrBearing(vdrBearing);
        }

        public Builder vdrBearingConfidence(Float vdrBearingConfidence) {
            this.vdrBearingConfidence = vdrBearingConfidence;
            return this;
        }

        public Builder setVdrBearingConfidence(float vdrBearingConfidence) {
            return vdrBearingConfidence(vdrBearingConfidence);
        }

        public Builder isStatic(Boolean isStatic) {
            this.isStatic = isStatic;
            return this;
        }

        /**
         * Named setStatic rather than setIsStatic, but it delegates to isStatic(Boolean) in the
         * same way as the other primitive setters.
         */
        public Builder setStatic(boolean isStatic) {
            return isStatic(isStatic);
        }

        public Builder vdrAngleDiff(Float vdrAngleDiff) {
            this.vdrAngleDiff = vdrAngleDiff;
            return this;
        }

        public Builder setVdrAngleDiff(float vdrAngleDiff) {
            return vdrAngleDiff(vdrAngleDiff);
        }

        public Builder vdrAngleDiffThree(Float vdrAngleDiffThree) {
            this.vdrAngleDiffThree = vdrAngleDiffThree;
            return this;
        }

        public Builder setVdrAngleDiffThree(float vdrAngleDiffThree) {
            return vdrAngleDiffThree(vdrAngleDiffThree);
        }

        public Builder configVersion(Integer configVersion) {
            this.configVersion = configVersion;
            return this;
        }

        public Builder setConfigVersion(int configVersion) {
            return configVersion(configVersion);
        }

        public Builder configId(Integer configId) {
            this.configId = configId;
            return this;
        }

        public Builder setConfigId(int configId) {
            return configId(configId);
        }

        public Builder configScene(Integer configScene) {
            this.configScene = configScene;
            return this;
        }

        public Builder setConfigScene(int configScene) {
            return configScene(configScene);
        }

        public Builder configMode(Integer configMode) {
            this.configMode = configMode;
            return this;
        }

        public Builder setConfigMode(int configMode) {
            return configMode(configMode);
        }

        public Builder configSource(Integer configSource) {
            this.configSource = configSource;
            return this;
        }

        public Builder setConfigSource(int configSource) {
            return configSource(configSource);
        }

        public Builder supportLocationV2(Integer supportLocationV2) {
            this.supportLocationV2 = supportLocationV2;
            return this;
        }

        public Builder setSupportLocationV2(int supportLocationV2) {
            return supportLocationV2(supportLocationV2);
        }

        /**
         * Named like a flag but takes Integer to match the INT32 field. Any int is kept as given,
         * e.g. 2 stays 2.
         */
        public Builder isElevated(Integer isElevated) {
            this.isElevated = isElevated;
            return this;
        }

        public Builder setIsElevated(int isElevated) {
            return isElevated(isElevated);
        }

        public Builder eleConfidence(Float eleConfidence) {
            this.eleConfidence = eleConfidence;
            return this;
        }

        public Builder setEleConfidence(float eleConfidence) {
            return eleConfidence(eleConfidence);
        }

        public Builder relativeAltitude(Float relativeAltitude) {
            this.relativeAltitude = relativeAltitude;
            return this;
        }

        public Builder setRelativeAltitude(float relativeAltitude) {
            return relativeAltitude(relativeAltitude);
        }

        public Builder vdrAllSceneConfidence(Float vdrAllSceneConfidence) {
            this.vdrAllSceneConfidence = vdrAllSceneConfidence;
            return this;
        }

        public Builder setVdrAllSceneConfidence(float vdrAllSceneConfidence) {
            return vdrAllSceneConfidence(vdrAllSceneConfidence);
        }

        /**
         * Takes the nested message itself, so passing null clears it.
         */
        public Builder vdrPosition(VdrPosition vdrPosition) {
            this.vdrPosition = vdrPosition;
            return this;
        }

        /**
         * Unlike the other set methods, this one takes an object rather than a primitive, so it
         * can also be passed null to clear the field.
         */
        public Builder setVdrPosition(VdrPosition vdrPosition) {
            return vdrPosition(vdrPosition);
        }

        public Builder extraFlag(Integer extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public Builder setExtraFlag(int extraFlag) {
            return extraFlag(extraFlag);
        }

        public Builder vdrSource(Integer vdrSource) {
            this.vdrSource = vdrSource;
            return this;
        }

        public Builder setVdrSource(int vdrSource) {
            return vdrSource(vdrSource);
        }

        public Builder flpSource(Integer flpSource) {
            this.flpSource = flpSource;
            return this;
        }

        public Builder setFlpSource(int flpSource) {
            return flpSource(flpSource);
        }

        public Builder sceneSource(Integer sceneSource) {
            this.sceneSource = sceneSource;
            return this;
        }

        public Builder setSceneSource(int sceneSource) {
            return sceneSource(sceneSource);
        }

        public Builder netRollbackRecallState(Integer netRollbackRecallState) {
            this.netRollbackRecallState = netRollbackRecallState;
            return this;
        }

        public Builder setNetRollbackRecallState(int netRollbackRecallState) {
            return netRollbackRecallState(netRollbackRecallState);
        }

        public Builder outputLongitude(Double outputLongitude) {
            this.outputLongitude = outputLongitude;
            return this;
        }

        public Builder setOutputLongitude(double outputLongitude) {
            return outputLongitude(outputLongitude);
        }

        public Builder outputLatitude(Double outputLatitude) {
            this.outputLatitude = outputLatitude;
            return this;
        }

        public Builder setOutputLatitude(double outputLatitude) {
            return outputLatitude(outputLatitude);
        }

        public Builder outputSpeed(Float outputSpeed) {
            this.outputSpeed = outputSpeed;
            return this;
        }

        public Builder setOutputSpeed(float outputSpeed) {
            return outputSpeed(outputSpeed);
        }

        public Builder outputBearing(Float outputBearing) {
            this.outputBearing = outputBearing;
            return this;
        }

        public Builder setOutputBearing(float outputBearing) {
            return outputBearing(outputBearing);
        }

        public Builder outputAccuracy(Float outputAccuracy) {
            this.outputAccuracy = outputAccuracy;
            return this;
        }

        public Builder setOutputAccuracy(float outputAccuracy) {
            return outputAccuracy(outputAccuracy);
        }

        public Builder outputLocationType(Integer outputLocationType) {
            this.outputLocationType = outputLocationType;
            return this;
        }

        public Builder setOutputLocationType(int outputLocationType) {
            return outputLocationType(outputLocationType);
        }

        /**
         * Boxed Long, so passing null removes a previously set output time from the next build.
         */
        public Builder outputTime(Long outputTime) {
            this.outputTime = outputTime;
            return this;
        }

        public Builder setOutputTime(long outputTime) {
            return outputTime(outputTime);
        }

        public Builder extraVdrLatitude(Double extraVdrLatitude) {
            this.extraVdrLatitude = extraVdrLatitude;
            return this;
        }

        public Builder setExtraVdrLatitude(double extraVdrLatitude) {
            return extraVdrLatitude(extraVdrLatitude);
        }

        public Builder extraVdrLongitude(Double extraVdrLongitude) {
            this.extraVdrLongitude = extraVdrLongitude;
            return this;
        }

        public Builder setExtraVdrLongitude(double extraVdrLongitude) {
            return extraVdrLongitude(extraVdrLongitude);
        }

        public Builder extraVdrAccuracy(Float extraVdrAccuracy) {
            this.extraVdrAccuracy = extraVdrAccuracy;
            return this;
        }

        public Builder setExtraVdrAccuracy(float extraVdrAccuracy) {
            return extraVdrAccuracy(extraVdrAccuracy);
        }

        public Builder vdrMissTime(Float vdrMissTime) {
            this.vdrMissTime = vdrMissTime;
            return this;
        }

        public Builder setVdrMissTime(float vdrMissTime) {
            return vdrMissTime(vdrMissTime);
        }

        public Builder vdrMissReason(Integer vdrMissReason) {
            this.vdrMissReason = vdrMissReason;
            return this;
        }

        public Builder setVdrMissReason(int vdrMissReason) {
            return vdrMissReason(vdrMissReason);
        }

        /**
         * Checks nothing, because no field is required: an empty builder yields a message with
         * every field null. The builder can be changed or reused after this call without affecting
         * the returned message.
         */
        @Override
        public LocationStats build() {
            return new LocationStats(this);
        }
    }
}
