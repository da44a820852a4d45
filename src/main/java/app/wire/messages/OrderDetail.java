package app.wire.messages;

import com.squareup.wire.Message;
import app.protobuf.annotation.WireField;

/**
 * Only orderId, driverId and status (tags 1 to 3) are required. The other eleven fields are
 * optional and stay null when unset. Fields are declared alphabetically, but the constructors,
 * equals and hashCode follow tags 1 to 14.
 */
public final class OrderDetail extends Message {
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
    @WireField(tag = 12, type = Datatype.STRING)
    public final String address;
    /**
     * cancelReason, payType, serviceType and status are plain INT32 codes, and no range is
     * enforced anywhere here.
     */
    @WireField(tag = 5, type = Datatype.INT32)
    public final Integer cancelReason;
    /**
     * This is UINT64 in a signed Long, so values from 2^63 up read as negative.
     */
    @WireField(tag = 7, type = Datatype.UINT64)
    public final Long createTime;
    @WireField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String driverId;
    /**
     * distance and passengers are UINT32 held in Integer, so values from 2^31 up appear negative:
     * 3,000,000,000 becomes -1,294,967,296.
     */
    @WireField(tag = 9, type = Datatype.UINT32)
    public final Integer distance;
    @WireField(tag = 6, type = Datatype.STRING)
    public final String note;
    @WireField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String orderId;
    @WireField(tag = 8, type = Datatype.UINT32)
    public final Integer passengers;
    @WireField(tag = 4, type = Datatype.INT32)
    public final Integer payType;
    @WireField(tag = 10, type = Datatype.STRING)
    public final String phone;
    @WireField(tag = 11, type = Datatype.STRING)
    public final String plateNumber;
    @WireField(tag = 14, type = Datatype.STRING)
    public final String remark;
    @WireField(tag = 13, type = Datatype.INT32)
    public final Integer serviceType;
    @WireField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer status;

    public static final class OrderDetailBuilder extends Builder<OrderDetail> {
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

        public OrderDetailBuilder() {}

        /**
         * A null message yields an empty builder, the same as the no-argument constructor.
         */
        public OrderDetailBuilder(OrderDetail message) {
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

        public OrderDetailBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public OrderDetailBuilder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public OrderDetailBuilder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public OrderDetailBuilder setPayType(Integer payType) {
            this.payType = payType;
            return this;
        }

        public OrderDetailBuilder setCancelReason(Integer cancelReason) {
            this.cancelReason = cancelReason;
            return this;
        }

        public OrderDetailBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public OrderDetailBuilder setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public OrderDetailBuilder setPassengers(Integer passengers) {
            this.passengers = passengers;
            return this;
        }

        public OrderDetailBuilder setDistance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public OrderDetailBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public OrderDetailBuilder setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
            return this;
        }

        public OrderDetailBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public OrderDetailBuilder setServiceType(Integer serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public OrderDetailBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        @Override
        public OrderDetail build() {
            // This is the only place the required fields are checked. A builder lacking orderId,
            // driverId or status is stopped here, before any message is constructed.
            checkRequiredFields();
            return new OrderDetail(this);
        }
    }

    public OrderDetail(OrderDetailBuilder builder) {
        this(builder.orderId, builder.driverId, builder.status, builder.payType, builder.cancelReason, builder.note, builder.createTime, builder.passengers, builder.distance, builder.phone, builder.plateNumber, builder.address, builder.serviceType, builder.remark);
        setBuilder(builder);
    }

    /**
     * Fourteen positional arguments in tag order, with long runs of String and Integer. Swapping
     * phone and plateNumber, or payType and cancelReason, compiles and silently mislabels the
     * data. This path skips the required-field check.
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
        // All fourteen fields must match. Because of the instanceof test and the final class,
        // a.equals(b) and b.equals(a) always agree.
        if (equals(this.orderId, o2.orderId) && equals(this.driverId, o2.driverId) && equals(this.status, o2.status) && equals(this.payType, o2.payType) && equals(this.cancelReason, o2.cancelReason) && equals(this.note, o2.note) && equals(this.createTime, o2.createTime) && equals(this.passengers, o2.passengers) && equals(this.distance, o2.distance) && equals(this.phone, o2.phone) && equals(this.plateNumber, o2.plateNumber) && equals(this.address, o2.address) && equals(this.serviceType, o2.serviceType) && equals(this.remark, o2.remark)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not cached", so a detail whose fields are all null is rehashed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step computes result * 37 + field hash and wraps on int overflow. If only remark is
        // set, the result is just remark's hash, since the earlier zeros stay zero through every
        // multiplication.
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
