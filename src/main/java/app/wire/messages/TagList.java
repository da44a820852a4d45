package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class TagList extends Message
{
	public static final Long DEFAULT_STAMP = 0L;
	public static final List<String> DEFAULT_TAGS = Collections.emptyList();

	@com.squareup.wire.ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
	public final Long stamp ;

	@com.squareup.wire.ProtoField(tag=2, type=Datatype.STRING, label=Label.REPEATED)
	public final List<String> tags ;

	public TagList(TagList.Builder paramBuilder)
	{
		this(paramBuilder.stamp, paramBuilder.tags);
		setBuilder(paramBuilder);
	}

	public TagList(Long paramLong, List<String> paramList)
	{
		this.stamp = paramLong;
		this.tags = Message.immutableCopyOf(paramList);
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof TagList)) return false;
		TagList localTagList = (TagList)paramObject;
		if ((equals(this.stamp, localTagList.stamp)) && (equals(this.tags, localTagList.tags))) return true;

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			i = this.stamp != null ? this.stamp.hashCode() : 0;
			// Example: stamp=3L and an empty tags list give 3*37+1 = 112, because a Long of 3
			// hashes to 3 and an empty List hashes to 1; a null list also adds 1.
			i = i * 37 + (this.tags != null ? this.tags.hashCode() : 1);
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<TagList>
	{
		public Long stamp;
		public List<String> tags;

		public Builder()
		{
		}

		public Builder(TagList paramTagList)
		{
			super(paramTagList);
			if (paramTagList == null)
				return;
			this.stamp = paramTagList.stamp;
			// The builder takes the tags through Message.copyOf rather than referencing the
			// message's field directly.
			this.tags = Message.copyOf(paramTagList.tags);
		}

		public TagList build()
		{
			checkRequiredFields();
			return new TagList(this);
		}

		public Builder stamp(Long paramLong)
		{
			this.stamp = paramLong;
			return this;
		}

		public Builder tags(List<String> paramList)
		{
			this.tags = Message.Builder.checkForNulls(paramList);
			return this;
		}
	}
}
