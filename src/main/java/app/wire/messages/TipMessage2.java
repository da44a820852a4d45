package app.wire.messages;

import com.didi.sdk.protobuf.DriverMessageTipShowType;
import com.squareup.wire.Message;

public final class TipMessage2 extends Message
{
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_BODY = "";
	public static final String DEFAULT_ACTION = "";
	/**
	 * The default show type is the Window constant and the string defaults are empty; neither
	 * constructor applies them, so an unset field stays null.
	 */
	public static final DriverMessageTipShowType DEFAULT_SHOW_TYPE = DriverMessageTipShowType.DriverMessageTipShowTypeWindow;

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.STRING, label=Label.REQUIRED)
	public final String title ;

	@com.squareup.wire.ProtoField(tag=2, type=Datatype.STRING, label=Label.REQUIRED)
	public final String body ;

	@com.squareup.wire.ProtoField(tag=3, type=Datatype.ENUM, label=Label.REQUIRED)
	public final DriverMessageTipShowType showType ;

	@com.squareup.wire.ProtoField(tag=4, type=Datatype.STRING)
	public final String action ;

	public TipMessage2(TipMessage2.Builder paramBuilder)
	{
		// title, body and action are all String, so the field constructor relies only on argument
		// order to tell them apart.
		this(paramBuilder.title, paramBuilder.body, paramBuilder.showType, paramBuilder.action);
		setBuilder(paramBuilder);
	}

	public TipMessage2(String paramString1, String paramString2, DriverMessageTipShowType paramDriverMessageTipShowType, String paramString3)
	{
		this.title = paramString1;
		this.body = paramString2;
		this.showType = paramDriverMessageTipShowType;
		this.action = paramString3;
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof TipMessage2)) return false;
		TipMessage2 localTipMessage2 = (TipMessage2)paramObject;
		// Only when title, body and showType all match does the optional action decide the result.
		if ((equals(this.title, localTipMessage2.title)) && (equals(this.body, localTipMessage2.body)) && (equals(this.showType, localTipMessage2.showType))) return equals(this.action, localTipMessage2.action);

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			i = this.title != null ? this.title.hashCode() : 0;
			i = i * 37 + (this.body != null ? this.body.hashCode() : 0);
			// The enum contributes its identity hash, so the cached value is stable within one run
			// but not across runs.
			i = i * 37 + (this.showType != null ? this.showType.hashCode() : 0);
			i = i * 37 + (this.action != null ? this.action.hashCode() : 0);
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<TipMessage2>
	{
		public String title;
		public String body;
		public DriverMessageTipShowType showType;
		public String action;

		public Builder()
		{
		}

		public Builder(TipMessage2 paramTipMessage2)
		{
			super(paramTipMessage2);
			if (paramTipMessage2 == null)
				return;
			this.title = paramTipMessage2.title;
			this.body = paramTipMessage2.body;
			this.showType = paramTipMessage2.showType;
			this.action = paramTipMessage2.action;
		}

		public TipMessage2 build()
		{
			// Rejects a builder missing title, body or showType; action may stay null.
			checkRequiredFields();
			return new TipMessage2(this);
		}

		public Builder title(String paramString)
		{
			this.title = paramString;
			return this;
		}

		public Builder body(String paramString)
		{
			this.body = paramString;
			return this;
		}

		public Builder showType(DriverMessageTipShowType paramDriverMessageTipShowType)
		{
			this.showType = paramDriverMessageTipShowType;
			return this;
		}

		public Builder action(String paramString)
		{
			this.action = paramString;
			return this;
		}
	}
}
