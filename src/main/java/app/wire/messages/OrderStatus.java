package app.wire.messages;

import com.didi.sdk.protobuf.OrderEvent;
import com.squareup.wire.Message;

/**
 * Message with a REQUIRED note and a REQUIRED OrderEvent. Both stay null until set, because
 * DEFAULT_NOTE and DEFAULT_EVENT are never applied by the constructors.
 */
public final class OrderStatus extends Message
{
	public static final String DEFAULT_NOTE = "";
	public static final OrderEvent DEFAULT_EVENT = OrderEvent.kPGetOn;

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.STRING, label=Label.REQUIRED)
	public final String note ;

	@com.squareup.wire.ProtoField(tag=2, type=Datatype.ENUM, label=Label.REQUIRED)
	public final OrderEvent event ;

	public OrderStatus(OrderStatus.Builder paramBuilder)
	{
		this(paramBuilder.note, paramBuilder.event);
		setBuilder(paramBuilder);
	}

	public OrderStatus(String paramString, OrderEvent paramOrderEvent)
	{
		this.note = paramString;
		this.event = paramOrderEvent;
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof OrderStatus)) return false;
		OrderStatus localOrderStatus = (OrderStatus)paramObject;
		if ((equals(this.note, localOrderStatus.note)) && (equals(this.event, localOrderStatus.event))) return true;

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			i = this.note != null ? this.note.hashCode() : 0;
			// An enum's hashCode is identity-based, so this hash can differ between runs. Keep it
			// in memory only; do not persist or send it.
			i = i * 37 + (this.event != null ? this.event.hashCode() : 0);
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<OrderStatus>
	{
		public String note;
		public OrderEvent event;

		public Builder()
		{
		}

		public Builder(OrderStatus paramOrderStatus)
		{
			super(paramOrderStatus);
			if (paramOrderStatus == null)
				return;
			this.note = paramOrderStatus.note;
			this.event = paramOrderStatus.event;
		}

		public OrderStatus build()
		{
			// Both fields are REQUIRED, so a builder missing either one fails here.
			checkRequiredFields();
			return new OrderStatus(this);
		}

		public Builder note(String paramString)
		{
			this.note = paramString;
			return this;
		}

		public Builder event(OrderEvent paramOrderEvent)
		{
			this.event = paramOrderEvent;
			return this;
		}
	}
}
