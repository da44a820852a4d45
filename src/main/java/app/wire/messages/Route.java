/*
 * Describes a route as an immutable Wire protobuf message. Name, length and code are REQUIRED,
 * circular is optional, and points is a repeated list of nested RoutePoint messages, each with an
 * optional label and elevation. Both types are made through their nested Builder, whose build()
 * hands it to a constructor that routes every value through the positional constructor. Route's
 * equals and hashCode include the whole points list, so two routes match only when their points
 * match element by element, in order.
 */
package app.wire.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Route extends Message {
    /**
     * Constructors never substitute these DEFAULT_ values, so an unset circular flag stays null in
     * the built message.
     */
    public static final Boolean DEFAULT_CIRCULAR = Boolean.valueOf(false);
    public static final String DEFAULT_CODE = "";
    public static final Float DEFAULT_LENGTH = Float.valueOf(0.0f);
    public static final String DEFAULT_NAME = "";
    public static final List<RoutePoint> DEFAULT_POINTS = Collections.emptyList();
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean circular;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String code;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.FLOAT)
    public final Float length;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;
    /**
     * Each element is a nested RoutePoint message. Builder.points() passes the list through
     * checkForNulls before storing it.
     */
    @ProtoField(label = Label.REPEATED, messageType = RoutePoint.class, tag = 3)
    public final List<RoutePoint> points;

    public static final class Builder extends Message.Builder<Route> {
        public Boolean circular;
        public String code;
        public Float length;
        public String name;
        public List<RoutePoint> points;

        public Builder() {}

        /**
         * Seeds a builder from an existing route. The points list goes through copyOf while the
         * other fields are assigned directly, and a null message leaves all fields null.
         */
        public Builder(Route message) {
            super(message);
            if (message != null) {
                this.name = message.name;
                this.length = message.length;
                this.points = copyOf(message.points);
                this.code = message.code;
                this.circular = message.circular;
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder length(Float length) {
            this.length = length;
            return this;
        }

        public Builder points(List<RoutePoint> points) {
            this.points = Builder.checkForNulls(points);
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder circular(Boolean circular) {
            this.circular = circular;
            return this;
        }

        /**
         * checkRequiredFields runs before the constructor, so a builder missing name, length or
         * code never reaches it; points is REPEATED rather than REQUIRED and is not part of that
         * check.
         */
        @Override
        public Route build() {
            checkRequiredFields();
            return new Route(this);
        }
    }

    public static final class RoutePoint extends Message {
        public static final Float DEFAULT_ELEVATION = Float.valueOf(0.0f);
        public static final String DEFAULT_LABEL = "";
        @ProtoField(tag = 2, type = Datatype.FLOAT)
        public final Float elevation;
        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String label;

        public static final class Builder extends Message.Builder<RoutePoint> {
            public Float elevation;
            public String label;

            public Builder() {}

            public Builder(RoutePoint message) {
                super(message);
                if (message != null) {
                    this.label = message.label;
                    this.elevation = message.elevation;
                }
            }

            public Builder label(String label) {
                this.label = label;
                return this;
            }

            public Builder elevation(Float elevation) {
                this.elevation = elevation;
                return this;
            }

            /**
             * There is no required-field check here, since neither label nor elevation is
             * REQUIRED; a RoutePoint with both fields null builds successfully.
             */
            @Override
            public RoutePoint build() {
                return new RoutePoint(this);
            }
        }

        public RoutePoint(Builder builder) {
            this(builder.label, builder.elevation);
            setBuilder(builder);
        }

        public RoutePoint(String label, Float elevation) {
            this.label = label;
            this.elevation = elevation;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = false;
            if (o == this) {
                return true;
            }
            if (!(o instanceof RoutePoint)) {
                return false;
            }
            RoutePoint o2 = (RoutePoint) o;
            if (equals(this.label, o2.label) && equals(this.elevation, o2.elevation)) {
                z = true;
            }
            return z;
        }

        /**
         * Uses 0 in the cached field as not yet computed. With label "a" and no elevation, the
         * result is 97 * 37 + 0 = 3589, while both fields null give 0, which is recomputed on
         * every call.
         */
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            result = (this.label != null ? this.label.hashCode() : 0) * 37;
            int i = 0;
            if (this.elevation != null) {
                i = this.elevation.hashCode();
            }
            result += i;
            this.hashCode = result;
            return result;
        }
    }

    public Route(Builder builder) {
        this(builder.name, builder.length, builder.points, builder.code, builder.circular);
        setBuilder(builder);
    }

    /**
     * Arguments follow tag order 1 to 5. points goes through immutableCopyOf here as well, so a
     * route made without the builder passes through the same step.
     */
    public Route(String name, Float length, List<RoutePoint> points, String code, Boolean circular) {
        this.name = name;
        this.length = length;
        this.points = immutableCopyOf(points);
        this.code = code;
        this.circular = circular;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Route)) {
            return false;
        }
        Route o2 = (Route) o;
        if (equals(this.name, o2.name) && equals(this.length, o2.length) && equals(this.points, o2.points) && equals(this.code, o2.code) && equals(this.circular, o2.circular)) {
            z = true;
        }
        return z;
    }

    /**
     * A null points list contributes 1 instead of 0, the same as an empty list under the List
     * hashCode contract, so null and empty points hash alike. With every field null, the value
     * goes 0, then 1, then 37, then 37 * 37 = 1369.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.name != null ? this.name.hashCode() : 0) * 37) + (this.length != null ? this.length.hashCode() : 0);
        result = (result * 37) + (this.points != null ? this.points.hashCode() : 1);
        result = (result * 37) + (this.code != null ? this.code.hashCode() : 0);
        result = (result * 37) + (this.circular != null ? this.circular.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
}
