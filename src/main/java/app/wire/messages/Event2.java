/*
 * Event2 is an immutable Wire protobuf message of eighteen fields: integer, string and boolean
 * scalars plus three nested messages (source, target, status) at tags 4, 5 and 9. Only eventId,
 * eventName and priority are REQUIRED, and the Builder's build() refuses to produce a message
 * until all three are set. The Builder's copy constructor and setters fill public builder fields,
 * and the Event2(Builder) constructor passes them by position to the eighteen-argument constructor
 * before registering the builder with the base class. equals and hashCode walk the same fields in
 * the same order, and the nested messages compare and hash through their own methods.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Event2 extends Message
{

	public static final String  DEFAULT_MESSAGE    = "";
	public static final String  DEFAULT_DETAIL     = "";
	public static final String  DEFAULT_CATEGORY   = "";
	public static final String  DEFAULT_NOTE       = "";
	public static final String  DEFAULT_EVENT_NAME = "";

	public static final Integer DEFAULT_EVENT_ID   = 0;
	/**
	 * Each default from here down is defined as the one above it, so every integer default in the
	 * chain resolves to 0; changing DEFAULT_EVENT_ID alone changes all nine.
	 */
	public static final Integer DEFAULT_EVENT_CODE = Event2.DEFAULT_EVENT_ID;
	public static final Integer DEFAULT_PRIORITY   = Event2.DEFAULT_EVENT_CODE;
	public static final Integer DEFAULT_RETRY_COUNT = Event2.DEFAULT_PRIORITY;
	public static final Integer DEFAULT_TIMEOUT    = Event2.DEFAULT_RETRY_COUNT;
	public static final Integer DEFAULT_START_TIME = Event2.DEFAULT_TIMEOUT;
	public static final Integer DEFAULT_END_TIME   = Event2.DEFAULT_START_TIME;
	public static final Integer DEFAULT_DURATION   = Event2.DEFAULT_END_TIME;
	public static final Integer DEFAULT_LEVEL      = Event2.DEFAULT_DURATION;

	/**
	 * Tag 17 is the only BOOL field, and this is its default.
	 */
	public static final Boolean DEFAULT_ACTIVE     = false;

	/**
	 * Parameters are positional and follow tag order 1 to 18; many share the type Integer or
	 * String, so swapped arguments still compile.
	 */
	public Event2(
		Integer eventId, String eventName, Integer eventCode, ClientInfo source, ConfigMessage target,
		Integer priority, Integer retryCount, Integer timeout, TextBundle status, Integer startTime,
		Integer endTime, Integer duration, String message, String detail, Integer level, String category,
		Boolean active, String note
	)
	{

		this.eventId    = eventId;
		this.eventName  = eventName;
		this.eventCode  = eventCode;
		this.source     = source;
		this.target     = target;
		this.priority   = priority;
		this.retryCount = retryCount;
		this.timeout    = timeout;
		this.status     = status;
		this.startTime  = startTime;
		this.endTime    = endTime;
		this.duration   = duration;
		this.message    = message;
		this.detail     = detail;
		this.level      = level;
		this.category   = category;
		this.active     = active;
		this.note       = note;

	}

	public Event2(Builder b)
	{

		// Argument order must match the main constructor exactly; the compiler checks only types,
		// so adjacent Integer slots such as startTime, endTime and duration would silently trade
		// values if reordered.
		this (
			b.eventId, b.eventName, b.eventCode, b.source, b.target, b.priority, b.retryCount, b.timeout, b.status,
			b.startTime, b.endTime, b.duration, b.message, b.detail, b.level, b.category, b.active, b.note
		);

		// Runs after delegation because this(...) has to be the constructor's first statement.
		setBuilder(b);

	}

	@ProtoField (
		tag      = 1,
		type     = Datatype.INT32,
		label    = Label.REQUIRED
	)
	public final Integer eventId;

	@ProtoField (
		tag      = 2,
		type     = Datatype.STRING,
		label    = Label.REQUIRED
	)
	public final String eventName;

	@ProtoField (
		tag      = 3,
		type     = Datatype.INT32
	)
	public final Integer eventCode;

	/**
	 * With no type given, the annotation falls back to its default; the nested-message fields at
	 * tags 4, 5 and 9 rely on this.
	 */
	@ProtoField (
		tag      = 4
	)
	public final ClientInfo source;

	@ProtoField (
		tag      = 5
	)
	public final ConfigMessage target;

	/**
	 * Required like eventId and eventName, so build() fails while it is null even though
	 * DEFAULT_PRIORITY exists; the builder never fills in defaults by itself.
	 */
	@ProtoField (
		tag      = 6,
		type     = Datatype.INT32,
		label    = Label.REQUIRED
	)
	public final Integer priority;

	@ProtoField (
		tag      = 7,
		type     = Datatype.INT32
	)
	public final Integer retryCount;

	@ProtoField (
		tag      = 8,
		type     = Datatype.INT32
	)
	public final Integer timeout;

	@ProtoField (
		tag      = 9
	)
	public final TextBundle status;

	@ProtoField (
		tag      = 10,
		type     = Datatype.INT32
	)
	public final Integer startTime;

	@ProtoField (
		tag      = 11,
		type     = Datatype.INT32
	)
	public final Integer endTime;

	@ProtoField (
		tag      = 12,
		type     = Datatype.INT32
	)
	public final Integer duration;

	@ProtoField (
		tag      = 13,
		type     = Datatype.STRING
	)
	public final String message;

	@ProtoField (
		tag      = 14,
		type     = Datatype.STRING
	)
	public final String detail;

	@ProtoField (
		tag      = 15,
		type     = Datatype.INT32
	)
	public final Integer level;

	@ProtoField (
		tag      = 16,
		type     = Datatype.STRING
	)
	public final String category;

	@ProtoField (
		tag      = 17,
		type     = Datatype.BOOL
	)
	public final Boolean active;

	@ProtoField (
		tag      = 18,
		type     = Datatype.STRING
	)
	public final String note;

	@Override
	public boolean equals(Object other)
	{

		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Event2))
		{
			return false;
		}

		Event2 o =(Event2) other;

		// Stops at the first field that differs. The nested source, target and status fields are
		// compared through their own equals methods.
		return
			equals(eventId,     o.eventId)     &&
			equals(eventName,   o.eventName)   &&
			equals(eventCode,   o.eventCode)   &&
			equals(source,      o.source)      &&
			equals(target,      o.target)      &&
			equals(priority,    o.priority)    &&
			equals(retryCount,  o.retryCount)  &&
			equals(timeout,     o.timeout)     &&
			equals(status,      o.status)      &&
			equals(startTime,   o.startTime)   &&
			equals(endTime,     o.endTime)     &&
			equals(duration,    o.duration)    &&
			equals(message,     o.message)     &&
			equals(detail,      o.detail)      &&
			equals(level,       o.level)       &&
			equals(category,    o.category)    &&
			equals(active,      o.active)      &&
			equals(note,        o.note);

	}

	@Override
	public int hashCode()
	{

		int result = hashCode;

		// 0 means the inherited cache is still empty. The running total is multiplied by 37
		// seventeen times and wraps on int overflow, which does no harm to hashing; a null field
		// adds 0. Example: with only eventId = 1 set, the result is 37 to the 17th power, wrapped
		// to an int.
		if (result == 0)
		{

			result = (eventId != null ? eventId.hashCode() : 0);

			result = result * 37 + (eventName  != null ? eventName.hashCode()  : 0);
			result = result * 37 + (eventCode  != null ? eventCode.hashCode()  : 0);
			result = result * 37 + (source     != null ? source.hashCode()     : 0);
			result = result * 37 + (target     != null ? target.hashCode()     : 0);
			result = result * 37 + (priority   != null ? priority.hashCode()   : 0);
			result = result * 37 + (retryCount != null ? retryCount.hashCode() : 0);
			result = result * 37 + (timeout    != null ? timeout.hashCode()    : 0);
			result = result * 37 + (status     != null ? status.hashCode()     : 0);
			result = result * 37 + (startTime  != null ? startTime.hashCode()  : 0);
			result = result * 37 + (endTime    != null ? endTime.hashCode()    : 0);
			result = result * 37 + (duration   != null ? duration.hashCode()   : 0);
			result = result * 37 + (message    != null ? message.hashCode()    : 0);
			result = result * 37 + (detail     != null ? detail.hashCode()     : 0);
			result = result * 37 + (level      != null ? level.hashCode()      : 0);
			result = result * 37 + (category   != null ? category.hashCode()   : 0);
			result = result * 37 + (active     != null ? active.hashCode()     : 0);
			result = result * 37 + (note       != null ? note.hashCode()       : 0);

			hashCode = result;
		}

		return result;

	}

	public static final class Builder extends Message.Builder<Event2>
	{

		public Integer        eventId;
		public String         eventName;
		public Integer        eventCode;
		public ClientInfo     source;
		public ConfigMessage  target;
		public Integer        priority;
		public Integer        retryCount;
		public Integer        timeout;
		public TextBundle     status;
		public Integer        startTime;
		public Integer        endTime;
		public Integer        duration;
		public String         message;
		public String         detail;
		public Integer        level;
		public String         category;
		public Boolean        active;
		public String         note;

		public Builder()
		{
		}

		/**
		 * Seeds a builder from an existing message so that single fields can be changed and the
		 * message rebuilt. Nested messages are assigned by reference, not duplicated. A null
		 * argument leaves every field null, just as the no-argument constructor does.
		 */
		public Builder(Event2 eventSpec)
		{

			super(eventSpec);

			if (eventSpec == null)
			{
				return;
			}

			this.eventId    = eventSpec.eventId;
			this.eventName  = eventSpec.eventName;
			this.eventCode  = eventSpec.eventCode;
			this.source     = eventSpec.source;
			this.target     = eventSpec.target;
			this.priority   = eventSpec.priority;
			this.retryCount = eventSpec.retryCount;
			this.timeout    = eventSpec.timeout;
			this.status     = eventSpec.status;
			this.startTime  = eventSpec.startTime;
			this.endTime    = eventSpec.endTime;
			this.duration   = eventSpec.duration;
			this.message    = eventSpec.message;
			this.detail     = eventSpec.detail;
			this.level      = eventSpec.level;
			this.category   = eventSpec.category;
			this.active     = eventSpec.active;
			this.note       = eventSpec.note;

		}

		/**
		 * Each setter returns this for chaining and accepts null, which clears the field; clearing
		 * a required field makes build() fail.
		 */
		public Builder eventId(Integer eventId)
		{

			this.eventId = eventId;

			return this;

		}

		public Builder level(Integer level)
		{

			this.level = level;

			return this;

		}

		public Builder active(Boolean active)
		{

			this.active = active;

			return this;

		}

		public Builder note(String note)
		{

			this.note = note;

			return this;

		}

		public Builder eventName(String eventName)
		{

			this.eventName = eventName;

			return this;

		}

		public Builder eventCode(Integer eventCode)
		{

			this.eventCode = eventCode;

			return this;

		}

		public Builder source(ClientInfo source)
		{

			this.source = source;

			return this;

		}

		public Builder target(ConfigMessage target)
		{

			this.target = target;

			return this;

		}

		public Builder priority(Integer priority)
		{

			this.priority = priority;

			return this;

		}

		public Builder retryCount(Integer retryCount)
		{

			this.retryCount = retryCount;

			return this;

		}

		public Builder timeout(Integer timeout)
		{

			this.timeout = timeout;

			return this;

		}

		public Builder status(TextBundle status)
		{

			this.status = status;

			return this;

		}

		public Builder startTime(Integer startTime)
		{

			this.startTime = startTime;

			return this;

		}

		public Builder endTime(Integer endTime)
		{

			this.endTime = endTime;

			return this;

		}

		public Builder duration(Integer duration)
		{

			this.duration = duration;

			return this;

		}

		public Builder message(String message)
		{

			this.message = message;

			return this;

		}

		public Builder detail(String detail)
		{

			this.detail = detail;

			return this;

		}

		public Builder category(String category)
		{

			this.category = category;

			return this;

		}

		@Override
		public Event2 build()
		{

			// Fails if eventId, eventName or priority is null. Optional fields may stay null in
			// the built message and are not replaced by the DEFAULT_ constants.
			checkRequiredFields();

			return new Event2(this);

		}

	}

}
