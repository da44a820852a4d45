package app.wire.messages;

import com.squareup.wire.Message;

public final class Metrics2 extends Message
{
	/**
	 * The DEFAULT_ constants are zero values for each field; the constructors never substitute
	 * them, so an unset field stays null in the message.
	 */
	public static final Long DEFAULT_TIMESTAMP = 0L;
	public static final Integer DEFAULT_SEQUENCE = 0;
	public static final Integer DEFAULT_LANE = 0;
	public static final Integer DEFAULT_SPEED = 0;
	public static final Integer DEFAULT_COUNT = 0;
	public static final Integer DEFAULT_LATENCY = 0;
	public static final Integer DEFAULT_WIDTH = 0;
	public static final Integer DEFAULT_HEIGHT = 0;
	public static final Integer DEFAULT_DEPTH = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
	public final Long timestamp ;

	/**
	 * uint32 values are held in a signed Integer, so a wire value above 2147483647 shows up here
	 * as negative.
	 */
	@com.squareup.wire.ProtoField(tag=2, type=Datatype.UINT32)
	public final Integer sequence ;

	@com.squareup.wire.ProtoField(tag=3, type=Datatype.UINT32)
	public final Integer lane ;

	@com.squareup.wire.ProtoField(tag=4, type=Datatype.UINT32)
	public final Integer speed ;

	@com.squareup.wire.ProtoField(tag=5, type=Datatype.UINT32)
	public final Integer count ;

	@com.squareup.wire.ProtoField(tag=6, type=Datatype.UINT32)
	public final Integer latency ;

	@com.squareup.wire.ProtoField(tag=7, type=Datatype.UINT32)
	public final Integer width ;

	@com.squareup.wire.ProtoField(tag=8, type=Datatype.UINT32)
	public final Integer height ;

	@com.squareup.wire.ProtoField(tag=9, type=Datatype.UINT32)
	public final Integer depth ;

	@com.squareup.wire.ProtoField(tag=10, type=Datatype.UINT32)
	public final Integer limit ;

	public Metrics2(Metrics2.Builder paramBuilder)
	{
		// Arguments go in tag order; swapping two of the Integer arguments still compiles but
		// stores values in the wrong fields.
		this(paramBuilder.timestamp, paramBuilder.sequence, paramBuilder.lane, paramBuilder.speed, paramBuilder.count, paramBuilder.latency, paramBuilder.width, paramBuilder.height, paramBuilder.depth, paramBuilder.limit);
		setBuilder(paramBuilder);
	}

	/**
	 * paramInt1 through paramInt9 map to sequence, lane, speed, count, latency, width, height,
	 * depth and limit, in that order.
	 */
	public Metrics2(Long paramLong, Integer paramInt1, Integer paramInt2, Integer paramInt3, Integer paramInt4, Integer paramInt5, Integer paramInt6, Integer paramInt7, Integer paramInt8, Integer paramInt9)
	{
		this.timestamp = paramLong;
		this.sequence = paramInt1;
		this.lane = paramInt2;
		this.speed = paramInt3;
		this.count = paramInt4;
		this.latency = paramInt5;
		this.width = paramInt6;
		this.height = paramInt7;
		this.depth = paramInt8;
		this.limit = paramInt9;
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof Metrics2)) return false;
		Metrics2 localMetrics2 = (Metrics2)paramObject;
		// The chain stops at the first differing field, and only when the first nine match does
		// the limit comparison decide the result.
		if ((equals(this.timestamp, localMetrics2.timestamp)) && (equals(this.sequence, localMetrics2.sequence)) && (equals(this.lane, localMetrics2.lane)) && (equals(this.speed, localMetrics2.speed)) && (equals(this.count, localMetrics2.count)) && (equals(this.latency, localMetrics2.latency)) && (equals(this.width, localMetrics2.width)) && (equals(this.height, localMetrics2.height)) && (equals(this.depth, localMetrics2.depth))) return equals(this.limit, localMetrics2.limit);
		return false;
	}

	public int hashCode()
	{
		// The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
		int j = this.hashCode;
		if (j == 0)
		{
			// Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
			// For example, with only limit=7 set every earlier step stays 0 and the result is 7,
			// while timestamp=5L alone gives 5*37^9, which overflows int and wraps.
			j = this.timestamp != null ? this.timestamp.hashCode() : 0;
			j = j * 37 + (this.sequence != null ? this.sequence.hashCode() : 0);
			j = j * 37 + (this.lane != null ? this.lane.hashCode() : 0);
			j = j * 37 + (this.speed != null ? this.speed.hashCode() : 0);
			j = j * 37 + (this.count != null ? this.count.hashCode() : 0);
			j = j * 37 + (this.latency != null ? this.latency.hashCode() : 0);
			j = j * 37 + (this.width != null ? this.width.hashCode() : 0);
			j = j * 37 + (this.height != null ? this.height.hashCode() : 0);
			j = j * 37 + (this.depth != null ? this.depth.hashCode() : 0);
			j = j * 37 + (this.limit != null ? this.limit.hashCode() : 0);
			this.hashCode = j;
		}

		return j;
	}

	public static final class Builder extends Message.Builder<Metrics2>
	{
		public Long timestamp;
		public Integer sequence;
		public Integer lane;
		public Integer speed;
		public Integer count;
		public Integer latency;
		public Integer width;
		public Integer height;
		public Integer depth;
		public Integer limit;

		public Builder()
		{
		}

		public Builder(Metrics2 paramMetrics2)
		{
			// Passing null is permitted and yields an empty builder, the same as the no-argument
			// constructor.
			super(paramMetrics2);
			if (paramMetrics2 == null)
				return;
			this.timestamp = paramMetrics2.timestamp;
			this.sequence = paramMetrics2.sequence;
			this.lane = paramMetrics2.lane;
			this.speed = paramMetrics2.speed;
			this.count = paramMetrics2.count;
			this.latency = paramMetrics2.latency;
			this.width = paramMetrics2.width;
			this.height = paramMetrics2.height;
			this.depth = paramMetrics2.depth;
			this.limit = paramMetrics2.limit;
		}

		public Metrics2 build()
		{
			// Only timestamp is REQUIRED, so this step rejects a builder whose timestamp was never
			// set; the nine counters may all stay null.
			checkRequiredFields();
			return new Metrics2(this);
		}

		public Builder timestamp(Long paramLong)
		{
			this.timestamp = paramLong;
			return this;
		}

		public Builder sequence(Integer paramInteger)
		{
			this.sequence = paramInteger;
			return this;
		}

		public Builder lane(Integer paramInteger)
		{
			this.lane = paramInteger;
			return this;
		}

		public Builder speed(Integer paramInteger)
		{
			this.speed = paramInteger;
			return this;
		}

		public Builder count(Integer paramInteger)
		{
			this.count = paramInteger;
			return this;
		}

		public Builder latency(Integer paramInteger)
		{
			this.latency = paramInteger;
			return this;
		}

		public Builder width(Integer paramInteger)
		{
			this.width = paramInteger;
			return this;
		}

		public Builder height(Integer paramInteger)
		{
			this.height = paramInteger;
			return this;
		}

		public Builder depth(Integer paramInteger)
		{
			this.depth = paramInteger;
			return this;
		}

		public Builder limit(Integer paramInteger)
		{
			this.limit = paramInteger;
			return this;
		}
	}
}
