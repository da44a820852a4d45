/*
 * Holds a named speed reading as an immutable Wire protobuf message with REQUIRED name and speed
 * and optional minSpeed and maxSpeed. The nested Builder collects values, build() checks the two
 * required fields, and the positional constructor stores them. equals and hashCode cover all four
 * fields, and the hash is cached in the field inherited from Message.
 */
package app.wire.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SpeedInfo extends Message {
    public static final String DEFAULT_NAME = "";
    public static final Float DEFAULT_SPEED = Float.valueOf(0.0f);
    public static final Float DEFAULT_MIN_SPEED = Float.valueOf(0.0f);
    public static final Float DEFAULT_MAX_SPEED = Float.valueOf(0.0f);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Datatype.FLOAT)
    public final Float minSpeed;
    @ProtoField(tag = 4, type = Datatype.FLOAT)
    public final Float maxSpeed;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
    public final Float speed;

    public static final class Builder extends Message.Builder<SpeedInfo> {
        public Float maxSpeed;
        public Float minSpeed;
        public String name;
        public Float speed;

        public Builder() {}

        /**
         * Copies all four field references from an existing message so a changed copy can be
         * built; a null message copies nothing.
         */
        public Builder(SpeedInfo message) {
            super(message);
            if (message != null) {
                this.name = message.name;
                this.speed = message.speed;
                this.minSpeed = message.minSpeed;
                this.maxSpeed = message.maxSpeed;
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder speed(Float speed) {
            this.speed = speed;
            return this;
        }

        public Builder minSpeed(Float minSpeed) {
            this.minSpeed = minSpeed;
            return this;
        }

        public Builder maxSpeed(Float maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        @Override
        public SpeedInfo build() {
            checkRequiredFields();
            return new SpeedInfo(this);
        }
    }

    public SpeedInfo(Builder builder) {
        this(builder.name, builder.speed, builder.minSpeed, builder.maxSpeed);
        setBuilder(builder);
    }

    /**
     * Parameters run in tag order: name, speed, minSpeed, maxSpeed. The last three are all Float,
     * so swapped arguments compile silently.
     */
    public SpeedInfo(String name, Float speed, Float minSpeed, Float maxSpeed) {
        this.name = name;
        this.speed = speed;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpeedInfo)) {
            return false;
        }
        SpeedInfo o2 = (SpeedInfo) o;
        if (equals(this.name, o2.name) && equals(this.speed, o2.speed) && equals(this.minSpeed, o2.minSpeed) && equals(this.maxSpeed, o2.maxSpeed)) {
            z = true;
        }
        return z;
    }

    /**
     * Folds fields in tag order, multiplying by 37 and treating null as 0: with only name = "a"
     * set, the value goes 97 * 37 = 3589, then 132793, then 4913341. An all-null message hashes to
     * 0, which the cache treats as unset, so it is recomputed each call.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.name != null ? this.name.hashCode() : 0) * 37) + (this.speed != null ? this.speed.hashCode() : 0);
        result = (result * 37) + (this.minSpeed != null ? this.minSpeed.hashCode() : 0);
        result = (result * 37) + (this.maxSpeed != null ? this.maxSpeed.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
