/*
 * A Wire protobuf message holding a required unsigned 64-bit batch id, a repeated list of
 * RouteRequest messages and an optional CoordinateType enum. The nested Builder collects the
 * values, and build validates the required id before the builder constructor stores them. The
 * constructor passes points through Message.immutableCopyOf rather than keeping the caller's list
 * object directly. equals and hashCode cover all three fields, and the hash is cached after its
 * first nonzero result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class CoordinateBatch extends Message {
    public static final Long DEFAULT_BATCH_ID = 0L;
    public static final List<RouteRequest> DEFAULT_POINTS = Collections.emptyList();
    /**
     * This is the declared default value only; the constructors keep a null coordinateType as
     * null.
     */
    public static final CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
    @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT64)
    public final Long batchId;
    /**
     * REPEATED fields get no required check, so build succeeds with points unset.
     */
    @ProtoField(label=Message.Label.REPEATED, messageType=RouteRequest.class, tag=2)
    public final List<RouteRequest> points;
    @ProtoField(tag=3, type=Message.Datatype.ENUM)
    public final CoordinateType coordinateType;

    public CoordinateBatch(Long batchId, List<RouteRequest> points, CoordinateType coordinateType) {
        this.batchId = batchId;
        this.points = Message.immutableCopyOf(points);
        this.coordinateType = coordinateType;
    }

    public CoordinateBatch(Builder builder) {
        this(builder.batchId, builder.points, builder.coordinateType);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CoordinateBatch) {
            CoordinateBatch that = (CoordinateBatch) other;
            // batchId and points are compared first, and coordinateType only once both match; any
            // mismatch falls through to false.
            if (equals(this.batchId, that.batchId) && equals(this.points, that.points)) {
                if (equals(this.coordinateType, that.coordinateType)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // A null points list contributes 1 rather than 0, the same as an empty list's hash. With
        // batchId = 2, an empty list and no coordinateType, the steps give 2*37 = 74, then
        // (74+1)*37 = 2775, then 2775 + 0 = 2775.
        int i = (this.batchId != null ? this.batchId.hashCode() : 0) * 37;
        if (this.points != null) {
            hashCode = this.points.hashCode();
        } else {
            hashCode = 1;
        }
        i = (i + hashCode) * 37;
        if (this.coordinateType != null) {
            hashCode = this.coordinateType.hashCode();
        } else {
            hashCode = 0;
        }
        result = i + hashCode;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<CoordinateBatch> {
        public Long batchId;
        public List<RouteRequest> points;
        public CoordinateType coordinateType;

        public Builder() {}

        public Builder(CoordinateBatch message) {
            super(message);
            if (message != null) {
                this.batchId = message.batchId;
                // Only the list goes through Message.copyOf; batchId and coordinateType are
                // immutable values shared by reference.
                this.points = Message.copyOf(message.points);
                this.coordinateType = message.coordinateType;
            }
        }

        public Builder batchId(Long batchId) {
            this.batchId = batchId;
            return this;
        }

        public Builder points(List<RouteRequest> points) {
            // checkForNulls screens the incoming list for null elements before it is kept.
            this.points = Message.Builder.checkForNulls(points);
            return this;
        }

        public Builder coordinateType(CoordinateType coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public CoordinateBatch build() {
            checkRequiredFields();
            return new CoordinateBatch(this);
        }
    }
}
