package app.wire.messages;

import com.squareup.wire.Message;

public final class Flag2 extends Message
{
	public static final Boolean DEFAULT_ENABLED = Boolean.valueOf(false);
	public static final Integer DEFAULT_LEVEL = 0;

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.BOOL, label=Label.REQUIRED)
	public final Boolean enabled ;

	@com.squareup.wire.ProtoField(tag=2, type=Datatype.INT32)
	public final Integer level ;

	public Flag2(Flag2.Builder paramBuilder)
	{
		this(paramBuilder.enabled, paramBuilder.level);
		setBuilder(paramBuilder);
	}

	public Flag2(Boolean paramBoolean, Integer paramInteger)
	{
		this.enabled = paramBoolean;
		this.level = paramInteger;
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof Flag2)) return false;
		Flag2 localFlag2 = (Flag2)paramObject;
		if ((equals(this.enabled, localFlag2.enabled)) && (equals(this.level, localFlag2.level))) return true;

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			i = this.enabled != null ? this.enabled.hashCode() : 0;
			// Example: enabled=true and level=5 give 1231*37+5 = 45552, since Boolean.TRUE hashes
			// to 1231 and an Integer to its own value; a null level adds 0.
			i = i * 37 + (this.level != null ? this.level.hashCode() : 0);
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<Flag2>
	{
		public Boolean enabled;
		public Integer level;

		public Builder()
		{
		}

		public Builder(Flag2 paramFlag2)
		{
			super(paramFlag2);
			// new Builder(null) is allowed and leaves both fields null, like the no-argument
			// constructor.
			if (paramFlag2 == null)
				return;
			this.enabled = paramFlag2.enabled;
			this.level = paramFlag2.level;
		}

		public Flag2 build()
		{
			checkRequiredFields();
			return new Flag2(this);
		}

		public Builder enabled(Boolean paramBoolean)
		{
			this.enabled = paramBoolean;
			return this;
		}

		public Builder level(Integer paramInteger)
		{
			this.level = paramInteger;
			return this;
		}
	}
}
