/*
 * A Wire protobuf message combining a required StatusResult message in vehicle with a repeated
 * list of RouteRequest messages. Values come in through the constructor, which passes the list
 * through Message.immutableCopyOf, or through the Builder. The Builder's build requires vehicle to
 * be set but accepts an unset or empty points list. equals and hashCode cover both fields, and the
 * hash is cached after its first nonzero result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class RouteSegment extends Message {
    public static final List<RouteRequest> DEFAULT_POINTS = Collections.emptyList();
    @ProtoField(label=Message.Label.REQUIRED, tag=1)
    public final StatusResult vehicle;
    @ProtoField(label=Message.Label.REPEATED, messageType=RouteRequest.class, tag=2)
    public final List<RouteRequest> points;

    public RouteSegment(StatusResult vehicle, List<RouteRequest> points) {
        this.vehicle = vehicle;
        this.points = Message.immutableCopyOf(points);
    }

    public RouteSegment(Builder builder) {
        this(builder.vehicle, builder.points);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RouteSegment) {
            return equals(this.vehicle, ((RouteSegment) other).vehicle) && equals(this.points, ((RouteSegment) other).points);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // vehicle is multiplied by 37 and the list hash is added, with a null list counting as 1.
        // A null vehicle with an empty list therefore gives 0 + 1 = 1, and a null vehicle with a
        // null list gives the same 1.
        int i = (this.vehicle != null ? this.vehicle.hashCode() : 0) * 37;
        if (this.points != null) {
            hashCode = this.points.hashCode();
        } else {
            hashCode = 1;
        }
        result = i + hashCode;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<RouteSegment> {
        public StatusResult vehicle;
        public List<RouteRequest> points;

        public Builder() {}

        public Builder(RouteSegment message) {
            super(message);
            if (message != null) {
                this.vehicle = message.vehicle;
                // points goes through Message.copyOf, while vehicle is shared by reference.
                this.points = Message.copyOf(message.points);
            }
        }

        public Builder vehicle(StatusResult vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        public Builder points(List<RouteRequest> points) {
            // checkForNulls screens incoming lists for null elements.
            this.points = Message.Builder.checkForNulls(points);
            return this;
        }

        public RouteSegment build() {
            // checkRequiredFields only covers vehicle, because the REPEATED points field has no
            // required check.
            checkRequiredFields();
            return new RouteSegment(this);
        }
    }
}
