/*
 * Immutable protobuf message for one charge entry: a required charge type enum, a required float
 * amount and a required unit string, plus an optional remark. Instances normally come from the
 * Builder, whose build() first runs checkRequiredFields, so a message missing any of the three
 * required values is not constructed that way. Equality and hashing cover all four fields in tag
 * order, and the hash is cached after first use.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.TaxiChargeType;
import com.squareup.wire.Message;

public final class ChargeItem extends Message {
    public static final String DEFAULT_UNIT = "";

    public static final String DEFAULT_REMARK = "";

    /**
     * This default is an enum constant rather than an empty value, but like the other defaults it
     * is never applied by the constructors.
     */
    public static final TaxiChargeType DEFAULT_CHARGE_TYPE = TaxiChargeType.kChargeTypeRoad;

    public static final Float DEFAULT_AMOUNT = Float.valueOf(0.0f);

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final TaxiChargeType chargeType;

    /**
     * Comparison goes through Float.equals, so 0.0f and -0.0f are unequal and NaN equals NaN.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
    public final Float amount;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String unit;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String remark;

    public static final class Builder extends Message.Builder<ChargeItem> {
        public Float amount;

        public String unit;

        public TaxiChargeType chargeType;

        public String remark;

        public Builder(ChargeItem message) {
            super(message);
            if (message != null) {
                this.chargeType = message.chargeType;
                this.amount = message.amount;
                this.unit = message.unit;
                this.remark = message.remark;
            }
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder chargeType(TaxiChargeType chargeType) {
            this.chargeType = chargeType;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder() {
        }

        public Builder amount(Float amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public ChargeItem build() {
            // Rejects the build when chargeType, amount or unit is still null; remark may be
            // absent.
            checkRequiredFields();
            return new ChargeItem(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChargeItem)) {
            return false;
        }
        ChargeItem o = (ChargeItem) other;
        return (equals(this.chargeType, o.chargeType) && equals(this.amount, o.amount) && equals(this.unit, o.unit) && equals(this.remark, o.remark)) ? true : false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i2;
        int hashCode;
        int hashCode2;
        int hashCode3;
        if (this.chargeType != null) {
            i2 = this.chargeType.hashCode();
        } else {
            i2 = 0;
        }
        // Folded as ((type*37 + amount)*37 + unit)*37 + remark, with nulls as 0. If only remark is
        // set, the hash is just remark.hashCode(), because remark is added last without a
        // multiply.
        i2 *= 37;
        if (this.amount != null) {
            hashCode = this.amount.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.unit != null) {
            hashCode2 = this.unit.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.remark != null) {
            i = this.remark.hashCode();
        }
        hashCode3 = hashCode2 + i;
        this.hashCode = hashCode3;
        return hashCode3;
    }

    /**
     * The direct constructor performs no required-field check, so it can create an instance with
     * null required fields that build() would refuse.
     */
    public ChargeItem(TaxiChargeType chargeType, Float amount, String unit, String remark) {
        this.chargeType = chargeType;
        this.amount = amount;
        this.unit = unit;
        this.remark = remark;
    }

    /**
     * Copies the builder's values and then hands the builder to the base class through setBuilder.
     */
    public ChargeItem(Builder builder) {
        this(builder.chargeType, builder.amount, builder.unit, builder.remark);
        setBuilder(builder);
    }
}
