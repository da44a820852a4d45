package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class IdList3 extends Message
{
	public static final List<Long> DEFAULT_IDS = Collections.emptyList();

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.UINT64, label=Label.REPEATED)
	public final List<Long> ids ;

	public IdList3(IdList3.Builder paramBuilder)
	{
		this(paramBuilder.ids);
		setBuilder(paramBuilder);
	}

	public IdList3(List<Long> paramList)
	{
		this.ids = Message.immutableCopyOf(paramList);
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof IdList3)) return false;
		IdList3 localIdList3 = (IdList3)paramObject;

		return equals(this.ids, localIdList3.ids);
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			// With a single field the cached hash is just the list's hash, or 1 when the list is
			// null; an empty list also hashes to 1 under the java.util.List contract.
			i = this.ids != null ? this.ids.hashCode() : 1;
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<IdList3>
	{
		public List<Long> ids;

		public Builder()
		{
		}

		public Builder(IdList3 paramIdList3)
		{
			super(paramIdList3);
			if (paramIdList3 == null)
				return;
			this.ids = Message.copyOf(paramIdList3.ids);
		}

		public IdList3 build()
		{
			// There is no checkRequiredFields call here because the only field is repeated, not
			// REQUIRED.
			return new IdList3(this);
		}

		public Builder ids(List<Long> paramList)
		{
			this.ids = Message.Builder.checkForNulls(paramList);
			return this;
		}
	}
}
