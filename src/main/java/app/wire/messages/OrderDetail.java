/*
 * Carries the details of one order as an immutable Wire protobuf message of fourteen fields, of
 * which orderId, driverId and status (tags 1 to 3) are REQUIRED and the rest optional. Callers set
 * values on the nested Builder. build() checks the required fields, and then the Builder
 * constructor passes every value, in tag order, to the positional constructor. equals compares all
 * fourteen fields, and hashCode folds them into a value cached in the hashCode field inherited
 * from Message.
 */
package app.wire.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OrderDetail extends Message {
    /**
     * These DEFAULT_ values are never filled in by the constructors: an unset optional field such
     * as note or phone stays null rather than taking the constant, so a reader that needs a value
     * must fall back to the matching constant itself.
     */
    public static final String DEFAULT_ADDRESS = "";
    public static final Integer DEFAULT_CANCEL_REASON = Integer.valueOf(0);
    public static final Long DEFAULT_CREATE_TIME = Long.valueOf(0);
    public static final String DEFAULT_DRIVER_ID = "";
    public static final Integer DEFAULT_DISTANCE = Integer.valueOf(0);
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_ORDER_ID = "";
    public static final Integer DEFAULT_PASSENGERS = Integer.valueOf(0);
    public static final Integer DEFAULT_PAY_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_PLATE_NUMBER = "";
    public static final String DEFAULT_REMARK = "";
    public static final Integer DEFAULT_SERVICE_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String address;
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer cancelReason;
    /**
     * UINT64 is carried in a signed Long, so a wire value of 2^63 or more reads back negative.
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long createTime;
    /**
     * Tag 2, REQUIRED: checkRequiredFields in build() rejects a builder where driverId, orderId or
     * status is still null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String driverId;
    /**
     * distance and passengers are UINT32 held in a signed Integer, so wire values above 2147483647
     * come back negative.
     */
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer distance;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String note;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String orderId;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer passengers;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer payType;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String plateNumber;
    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer serviceType;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer status;

    public static final class Builder extends Message.Builder<OrderDetail> {
        public String address;
        public Integer cancelReason;
        public Long createTime;
        public String driverId;
        public Integer distance;
        public String note;
        public String orderId;
        public Integer passengers;
        public Integer payType;
        public String phone;
        public String plateNumber;
        public String remark;
        public Integer serviceType;
        public Integer status;

        public Builder() {}

        /**
         * Seeds a builder from an existing message by assigning all fourteen field references, so
         * a changed copy can be built without repeating the rest; a null message leaves every
         * builder field null.
         */
        public Builder(OrderDetail message) {
            super(message);
            if (message != null) {
                this.orderId = message.orderId;
                this.driverId = message.driverId;
                this.status = message.status;
                this.payType = message.payType;
                this.cancelReason = message.cancelReason;
                this.note = message.note;
                this.createTime = message.createTime;
                this.passengers = message.passengers;
                this.distance = message.distance;
                this.phone = message.phone;
                this.plateNumber = message.plateNumber;
                this.address = message.address;
                this.serviceType = message.serviceType;
                this.remark = message.remark;
            }
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder driverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder payType(Integer payType) {
            this.payType = payType;
            return this;
        }

        public Builder cancelReason(Integer cancelReason) {
            this.cancelReason = cancelReason;
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder passengers(Integer passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder distance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder plateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder serviceType(Integer serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * Only this path enforces the REQUIRED fields; the public constructors take nulls, so
         * building with new OrderDetail(...) skips the check.
         */
        @Override
        public OrderDetail build() {
            checkRequiredFields();
            return new OrderDetail(this);
        }
    }

    /**
     * The this(...) call must come first in Java, so every field is assigned before setBuilder
     * passes the builder to the Message base class.
     */
    public OrderDetail(Builder builder) {
        this(builder.orderId, builder.driverId, builder.status, builder.payType, builder.cancelReason, builder.note, builder.createTime, builder.passengers, builder.distance, builder.phone, builder.plateNumber, builder.address, builder.serviceType, builder.remark);
        setBuilder(builder);
    }

    /**
     * Parameters run in tag order 1 to 14, unlike the declaration order of the fields; with seven
     * Strings and six Integers among them, two swapped arguments of the same type compile silently
     * and put data under the wrong tag.
     */
    public OrderDetail(String orderId, String driverId, Integer status, Integer payType, Integer cancelReason, String note, Long createTime, Integer passengers, Integer distance, String phone, String plateNumber, String address, Integer serviceType, String remark) {
        this.orderId = orderId;
        this.driverId = driverId;
        this.status = status;
        this.payType = payType;
        this.cancelReason = cancelReason;
        this.note = note;
        this.createTime = createTime;
        this.passengers = passengers;
        this.distance = distance;
        this.phone = phone;
        this.plateNumber = plateNumber;
        this.address = address;
        this.serviceType = serviceType;
        this.remark = remark;
    }

    /**
     * Identity and type are checked first; then each field pair is compared with Message's
     * two-argument equals helper in tag order, and the && chain stops at the first mismatch,
     * leaving z false.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetail)) {
            return false;
        }
        OrderDetail o2 = (OrderDetail) o;
        if (equals(this.orderId, o2.orderId) && equals(this.driverId, o2.driverId) && equals(this.status, o2.status) && equals(this.payType, o2.payType) && equals(this.cancelReason, o2.cancelReason) && equals(this.note, o2.note) && equals(this.createTime, o2.createTime) && equals(this.passengers, o2.passengers) && equals(this.distance, o2.distance) && equals(this.phone, o2.phone) && equals(this.plateNumber, o2.plateNumber) && equals(this.address, o2.address) && equals(this.serviceType, o2.serviceType) && equals(this.remark, o2.remark)) {
            z = true;
        }
        return z;
    }

    /**
     * The cached hashCode field uses 0 for not yet computed, so a message whose hash works out to
     * 0, such as one with every field null, is recomputed on each call. Each step multiplies the
     * running value by 37 and adds the next field's hash, with null counting as 0: with only
     * serviceType = 1 and remark = "a" set, the value is 0 up to tag 12, then 1, then 1 * 37 + 97
     * = 134.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.orderId != null ? this.orderId.hashCode() : 0) * 37) + (this.driverId != null ? this.driverId.hashCode() : 0);
        result = (result * 37) + (this.status != null ? this.status.hashCode() : 0);
        result = (result * 37) + (this.payType != null ? this.payType.hashCode() : 0);
        result = (result * 37) + (this.cancelReason != null ? this.cancelReason.hashCode() : 0);
        result = (result * 37) + (this.note != null ? this.note.hashCode() : 0);
        result = (result * 37) + (this.createTime != null ? this.createTime.hashCode() : 0);
        result = (result * 37) + (this.passengers != null ? this.passengers.hashCode() : 0);
        result = (result * 37) + (this.distance != null ? this.distance.hashCode() : 0);
        result = (result * 37) + (this.phone != null ? this.phone.hashCode() : 0);
        result = (result * 37) + (this.plateNumber != null ? this.plateNumber.hashCode() : 0);
        result = (result * 37) + (this.address != null ? this.address.hashCode() : 0);
        result = (result * 37) + (this.serviceType != null ? this.serviceType.hashCode() : 0);
        result = (result * 37) + (this.remark != null ? this.remark.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
