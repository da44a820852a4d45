/*
 * Describes one route segment as an immutable Wire protobuf message of twenty-two fields, all
 * optional. They cover names and codes, ordering numbers, a distance, coordinates with speed and
 * heading, a start and end pair, several integer settings, a source and a flag. The nested Builder
 * collects values through chained setters, and build turns them into a message without any
 * required-field check. A Builder can also be seeded from an existing segment to copy and modify
 * it. equals and hashCode both walk all twenty-two fields in tag order, and the hash is cached in
 * the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class RouteSegment2 extends Message {
	
	/**
	 * Fall-back values for readers. Neither constructor applies them, so an unset field stays
	 * null.
	 */
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_CODE = "";
	public static final String DEFAULT_LABEL = "";
	public static final String DEFAULT_NOTE = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_ADDRESS = "";
	public static final String DEFAULT_SOURCE = "";
	public static final Integer DEFAULT_SEQUENCE = Integer.valueOf(0);
	public static final Integer DEFAULT_RANK = Integer.valueOf(0);
	public static final Long DEFAULT_DISTANCE = Long.valueOf(0L);
	public static final Double DEFAULT_LAT = Double.valueOf(0.0);
	/**
	 * DEFAULT_LNG, DEFAULT_SPEED and DEFAULT_HEADING are chained from DEFAULT_LAT, so all four
	 * refer to the same Double 0.0 object, and a change to DEFAULT_LAT's initializer carries over
	 * to the other three.
	 */
	public static final Double DEFAULT_LNG = DEFAULT_LAT;
	public static final Double DEFAULT_SPEED = DEFAULT_LNG;
	public static final Double DEFAULT_HEADING = DEFAULT_SPEED;
	public static final Integer DEFAULT_START = Integer.valueOf(0);
	public static final Integer DEFAULT_END = Integer.valueOf(0);
	public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
	public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
	public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
	public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);
	public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);
	public static final Integer DEFAULT_FLAG = Integer.valueOf(0);
	
	/**
	 * No field carries a REQUIRED label, so any of them may be null in a built segment, and
	 * readers must handle that.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String name;
	
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String code;
	
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public final Integer sequence;
	
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public final Integer rank;
	
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long distance;
	
	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String label;
	
	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String note;
	
	/**
	 * lat, lng, speed and heading are DOUBLE fields compared through Double.equals, so NaN matches
	 * NaN while 0.0 and -0.0 count as different.
	 */
	@ProtoField(tag = 8, type = Message.Datatype.DOUBLE)
	public final Double lat;
	
	@ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
	public final Double lng;
	
	@ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
	public final Double speed;
	
	@ProtoField(tag = 11, type = Message.Datatype.DOUBLE)
	public final Double heading;
	
	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public final String title;
	
	@ProtoField(tag = 13, type = Message.Datatype.INT32)
	public final Integer start;
	
	@ProtoField(tag = 14, type = Message.Datatype.INT32)
	public final Integer end;
	
	@ProtoField(tag = 15, type = Message.Datatype.STRING)
	public final String address;
	
	@ProtoField(tag = 16, type = Message.Datatype.INT32)
	public final Integer priority;
	
	@ProtoField(tag = 17, type = Message.Datatype.INT32)
	public final Integer level;
	
	@ProtoField(tag = 18, type = Message.Datatype.INT32)
	public final Integer offset;
	
	@ProtoField(tag = 19, type = Message.Datatype.INT32)
	public final Integer limit;
	
	@ProtoField(tag = 20, type = Message.Datatype.INT32)
	public final Integer weight;
	
	@ProtoField(tag = 21, type = Message.Datatype.STRING)
	public final String source;
	
	@ProtoField(tag = 22, type = Message.Datatype.INT32)
	public final Integer flag;
	
	/**
	 * Used by build: forwards all twenty-two builder fields to the field constructor in tag order,
	 * then registers the builder with setBuilder.
	 */
	public RouteSegment2(final Builder builder) {
		this(builder.name, builder.code, builder.sequence, builder.rank, builder.distance, builder.label,
				builder.note, builder.lat, builder.lng, builder.speed, builder.heading, builder.title,
				builder.start, builder.end, builder.address, builder.priority, builder.level, builder.offset,
				builder.limit, builder.weight, builder.source, builder.flag);
		setBuilder(builder);
	}
	
	/**
	 * Stores each argument as given. priority, level, offset, limit and weight are adjacent
	 * Integers, so a misordered call still compiles but puts values in the wrong fields.
	 */
	public RouteSegment2(final String name, final String code, final Integer sequence, final Integer rank,
			final Long distance, final String label, final String note, final Double lat, final Double lng,
			final Double speed, final Double heading, final String title, final Integer start, final Integer end,
			final String address, final Integer priority, final Integer level, Integer offset, Integer limit,
			Integer weight, String source, Integer flag) {
		this.name = name;
		this.code = code;
		this.sequence = sequence;
		this.rank = rank;
		this.distance = distance;
		this.label = label;
		this.note = note;
		this.lat = lat;
		this.lng = lng;
		this.speed = speed;
		this.heading = heading;
		this.title = title;
		this.start = start;
		this.end = end;
		this.address = address;
		this.priority = priority;
		this.level = level;
		this.offset = offset;
		this.limit = limit;
		this.weight = weight;
		this.source = source;
		this.flag = flag;
	}
	
	/**
	 * Returns false at the first field whose values differ, using Message's null-safe equals
	 * helper. An argument that is not a RouteSegment2, null included, fails the instanceof test.
	 */
	public boolean equals(final Object obj) {
		if (obj == this) { return true; }
		if ((obj instanceof RouteSegment2)) {
			RouteSegment2 o = (RouteSegment2) obj;
			if (!equals(this.name, o.name) ||
					!equals(this.code, o.code) ||
					!equals(this.sequence, o.sequence) ||
					!equals(this.rank, o.rank) ||
					!equals(this.distance, o.distance) ||
					!equals(this.label, o.label) ||
					!equals(this.note, o.note) ||
					!equals(this.lat, o.lat) ||
					!equals(this.lng, o.lng) ||
					!equals(this.speed, o.speed) ||
					!equals(this.heading, o.heading) ||
					!equals(this.title, o.title) ||
					!equals(this.start, o.start) ||
					!equals(this.end, o.end) ||
					!equals(this.address, o.address) ||
					!equals(this.priority, o.priority) ||
					!equals(this.level, o.level) ||
					!equals(this.offset, o.offset) ||
					!equals(this.limit, o.limit) ||
					!equals(this.weight, o.weight) ||
					!equals(this.source, o.source) ||
					!equals(this.flag, o.flag))
				return false;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Base-37 polynomial over the fields in tag order, with a null field counting as 0, cached in
	 * the inherited hashCode field. A hash that comes out as 0 is recomputed on each call because
	 * 0 marks the cache as empty.
	 */
	public int hashCode() {
		int rt = this.hashCode;
		if (rt == 0) {
			rt = (this.name != null ? this.name.hashCode() : 0);
			rt = rt * 37 + (this.code != null ? this.code.hashCode() : 0);
			rt = rt * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
			rt = rt * 37 + (this.rank != null ? this.rank.hashCode() : 0);
			rt = rt * 37 + (this.distance != null ? this.distance.hashCode() : 0);
			rt = rt * 37 + (this.label != null ? this.label.hashCode() : 0);
			rt = rt * 37 + (this.note != null ? this.note.hashCode() : 0);
			rt = rt * 37 + (this.lat != null ? this.lat.hashCode() : 0);
			rt = rt * 37 + (this.lng != null ? this.lng.hashCode() : 0);
			rt = rt * 37 + (this.speed != null ? this.speed.hashCode() : 0);
			rt = rt * 37 + (this.heading != null ? this.heading.hashCode() : 0);
			rt = rt * 37 + (this.title != null ? this.title.hashCode() : 0);
			rt = rt * 37 + (this.start != null ? this.start.hashCode() : 0);
			rt = rt * 37 + (this.end != null ? this.end.hashCode() : 0);
			rt = rt * 37 + (this.address != null ? this.address.hashCode() : 0);
			rt = rt * 37 + (this.priority != null ? this.priority.hashCode() : 0);
			rt = rt * 37 + (this.level != null ? this.level.hashCode() : 0);
			rt = rt * 37 + (this.offset != null ? this.offset.hashCode() : 0);
			rt = rt * 37 + (this.limit != null ? this.limit.hashCode() : 0);
			rt = rt * 37 + (this.weight != null ? this.weight.hashCode() : 0);
			rt = rt * 37 + (this.source != null ? this.source.hashCode() : 0);
			// Example: with only weight = 1 and flag = 2 set, rt is 1 after weight, 1 * 37 + 0 =
			// 37 after the null source, and 37 * 37 + 2 = 1371 after flag.
			rt = rt * 37 + (this.flag != null ? this.flag.hashCode() : 0);
			this.hashCode = rt;
		}
		return rt;
	}
	
	/**
	 * Mutable holder of the twenty-two values. Fields are public, and each setter stores its
	 * argument, null included, and returns the builder for chaining.
	 */
	public static final class Builder extends Message.Builder<RouteSegment2> {
		public String name;
		public String code;
		public Integer sequence;
		public Integer rank;
		public Long distance;
		public String label;
		public String note;
		public Double lat;
		public Double lng;
		public Double speed;
		public Double heading;
		public String title;
		public Integer start;
		public Integer end;
		public String address;
		public Integer priority;
		public Integer level;
		public Integer offset;
		public Integer limit;
		public Integer weight;
		public String source;
		public Integer flag;
		
		public Builder() {
		}
		
		/**
		 * Copies every field from an existing segment so it can be edited and rebuilt; a null
		 * source returns early with all fields null.
		 */
		public Builder(final RouteSegment2 rsg2) {
			super(rsg2);
			if (rsg2 == null) {
				return;
			}
			this.name = rsg2.name;
			this.code = rsg2.code;
			this.sequence = rsg2.sequence;
			this.rank = rsg2.rank;
			this.distance = rsg2.distance;
			this.label = rsg2.label;
			this.note = rsg2.note;
			this.lat = rsg2.lat;
			this.lng = rsg2.lng;
			this.speed = rsg2.speed;
			this.heading = rsg2.heading;
			this.title = rsg2.title;
			this.start = rsg2.start;
			this.end = rsg2.end;
			this.address = rsg2.address;
			this.priority = rsg2.priority;
			this.level = rsg2.level;
			this.offset = rsg2.offset;
			this.limit = rsg2.limit;
			this.weight = rsg2.weight;
			this.source = rsg2.source;
			this.flag = rsg2.flag;
		}
		
		public Builder priority(final Integer priority) {
			this.priority = priority;
			return this;
		}
		
		/**
		 * No checkRequiredFields call is made because no field is REQUIRED; an empty builder
		 * yields a segment with every field null.
		 */
		public RouteSegment2 build() {
			return new RouteSegment2(this);
		}
		
		public Builder end(final Integer end) {
			this.end = end;
			return this;
		}
		
		public Builder title(final String title) {
			this.title = title;
			return this;
		}
		
		public Builder label(final String label) {
			this.label = label;
			return this;
		}
		
		public Builder lat(final Double lat) {
			this.lat = lat;
			return this;
		}
		
		public Builder lng(final Double lng) {
			this.lng = lng;
			return this;
		}
		
		public Builder weight(final Integer weight) {
			this.weight = weight;
			return this;
		}
		
		public Builder limit(final Integer limit) {
			this.limit = limit;
			return this;
		}
		
		public Builder offset(final Integer offset) {
			this.offset = offset;
			return this;
		}
		
		public Builder sequence(final Integer sequence) {
			this.sequence = sequence;
			return this;
		}
		
		public Builder name(final String name) {
			this.name = name;
			return this;
		}
		
		public Builder level(final Integer level) {
			this.level = level;
			return this;
		}
		
		public Builder code(final String code) {
			this.code = code;
			return this;
		}
		
		public Builder source(final String source) {
			this.source = source;
			return this;
		}
		
		public Builder distance(final Long distance) {
			this.distance = distance;
			return this;
		}
		
		public Builder rank(final Integer rank) {
			this.rank = rank;
			return this;
		}
		
		public Builder start(final Integer start) {
			this.start = start;
			return this;
		}
		
		public Builder note(final String note) {
			this.note = note;
			return this;
		}
		
		public Builder speed(final Double speed) {
			this.speed = speed;
			return this;
		}
		
		public Builder heading(final Double heading) {
			this.heading = heading;
			return this;
		}
		
		public Builder flag(final Integer flag) {
			this.flag = flag;
			return this;
		}
		
		public Builder address(final String address) {
			this.address = address;
			return this;
		}
	}
}
