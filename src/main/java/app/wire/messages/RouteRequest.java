/*
 * Describes a route as a Wire message where routeId, timestamp and priority are required and lane,
 * seats, relationType and capacity are optional. Unsigned protobuf types are held in Java's signed
 * Long and Integer, so the Builder setters accept any value. build() only checks that the three
 * required fields are non-null before the field constructor stores all seven. Equality and the
 * cached hash cover all seven fields in tag order.
 */
package app.wire.messages;

import com.didi.sdk.protobuf.RelationType;
import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * 路线的描述
 */
public final class RouteRequest extends Message {
	
	public static final String DEFAULT_ROUTE_ID = "";
	@ProtoField(
			label = Label.REQUIRED,
			tag = 1,
			type = Datatype.STRING
	)	
	public final String routeId;
	
	/**
	 * The l suffix makes this a long literal that boxes to Long; a plain 0 is an int and would not
	 * compile against a Long field.
	 */
	public static final Long DEFAULT_TIMESTAMP = 0l;
	/**
	 * This is uint64 on the wire but a signed Long here, so values at or above 2^63 appear
	 * negative in Java.
	 */
	@ProtoField(
			label = Label.REQUIRED,
			tag = 2,
			type = Datatype.UINT64
	)	
	public final Long timestamp;

	public static final Integer DEFAULT_PRIORITY = 0;
	/**
	 * This is uint32 held in an Integer, so wire values above 2^31 - 1 read as negative numbers.
	 */
	@ProtoField(
			label = Label.REQUIRED,
			tag = 3,
			type = Datatype.UINT32
	)	
	public final Integer priority;

	public static final Integer DEFAULT_LANE = 0;
	@ProtoField(
			tag = 4,
			type = Datatype.UINT32
	)
	public final Integer lane;
	
	public static final Integer DEFAULT_SEATS = 0;
	@ProtoField(
			tag = 5,
			type = Datatype.UINT32
	)	
	public final Integer seats;
	
	/**
	 * The only enum default; like the numeric ones it is not applied when relationType is unset,
	 * which leaves that field null.
	 */
	public static final RelationType DEFAULT_RELATION_TYPE = RelationType.kRelationTypeRealTime;
	@ProtoField(
			tag = 6,
			type = Datatype.ENUM
	)	
	public final RelationType relationType;
	
	public static final Integer DEFAULT_CAPACITY = 0;
	@ProtoField(
			tag = 7,
			type = Datatype.UINT32
	)	
	public final Integer capacity;
	
	// constructor
	public RouteRequest(Builder b) {
		// Positional hand-off: lane, seats and capacity are all Integer, so reordering them here
		// would compile and swap their values unnoticed.
		this(b.routeId, b.timestamp, b.priority, b.lane, b.seats, b.relationType, b.capacity);
		setBuilder(b);
	}
	
	public RouteRequest(String routeId, Long timestamp, Integer priority,
			Integer lane, Integer seats, RelationType relationType,
			Integer capacity) {
		super();
		this.routeId = routeId;
		this.timestamp = timestamp;
		this.priority = priority;
		this.lane = lane;
		this.seats = seats;
		this.relationType = relationType;
		this.capacity = capacity;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RouteRequest))
			return false;
		RouteRequest o = (RouteRequest) other;
		return equals(routeId, o.routeId)
				&& equals(timestamp, o.timestamp)
				&& equals(priority, o.priority)
				&& equals(lane, o.lane)
				&& equals(seats, o.seats)
				&& equals(relationType, o.relationType)
				&& equals(capacity, o.capacity);
	}

	@Override
	public int hashCode() {
		// 缓存的哈希值，0 表示尚未计算
		int result = hashCode;
		if (result == 0) {
			result = routeId != null ? routeId.hashCode() : 0;
			// Long.hashCode mixes the high and low 32 bits, so timestamp 5 contributes 5. With
			// routeId "a" the running value after this step is 97 * 37 + 5 = 3594.
			result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
			result = result * 37 + (priority != null ? priority.hashCode() : 0);
			result = result * 37 + (lane != null ? lane.hashCode() : 0);
			result = result * 37 + (seats != null ? seats.hashCode() : 0);
			// Enum hashCode is identity-based, so unlike the other fields this contribution can
			// differ between JVM runs.
			result = result * 37 + (relationType != null ? relationType.hashCode() : 0);
			result = result * 37 + (capacity != null ? capacity.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	
	public static final class Builder extends Message.Builder<RouteRequest>{


		public String routeId;
		
		public Long timestamp;
		
		public Integer priority;
		
		public Integer lane;
		
		public Integer seats;

		public RelationType relationType;
		
		public Integer capacity;
		
		public Builder() {
			super();
		}

		/**
		 * Copies all seven fields for editing; a null message leaves the builder empty.
		 */
		public Builder(RouteRequest message) {
			super(message);
			if (message == null)
				return;
			this.routeId = message.routeId;
			this.timestamp = message.timestamp;
			this.priority = message.priority;
			this.lane = message.lane;
			this.seats =  message.seats;
			this.relationType = message.relationType;
			this.capacity =  message.capacity;
		}

		public Builder routeId(String v){
			this.routeId = v;
			return this;
		}
		
		public Builder timestamp(Long v){
			this.timestamp = v;
			return this;
		}
		
		public Builder priority(Integer v){
			this.priority = v;
			return this;
		}
		
		public Builder lane(Integer v){
			this.lane = v;
			return this;
		}
		
		public Builder seats(Integer v){
			this.seats = v;
			return this;
		}

		public Builder relationType(RelationType v){
			this.relationType = v;
			return this;
		}
		
		public Builder capacity(Integer v){
			this.capacity = v;
			return this;
		}
		@Override
		public RouteRequest build() {
			// Throws while routeId, timestamp or priority is null; the four optional fields may
			// stay unset.
			checkRequiredFields();
			return new RouteRequest(this);
		}

	}
}
