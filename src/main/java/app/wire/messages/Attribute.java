/*
 * Attribute is an immutable Wire protobuf message with a required string name (tag 1) and optional
 * value, label and count (tags 2 to 4). Its Builder collects the fields one by one. build() checks
 * the required field, then calls the Attribute(Builder) constructor, which hands the fields to the
 * four-argument constructor and registers the builder with the base class. equals and hashCode run
 * over the same four fields, so equal messages hash alike.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Attribute extends Message
{

	public static final String  DEFAULT_NAME  = "";
	public static final String  DEFAULT_VALUE = "";
	public static final String  DEFAULT_LABEL = "";

	public static final Integer DEFAULT_COUNT = 0;

	public Attribute(String name, String value, String label, Integer count)
	{

		this.name  = name;
		this.value = value;
		this.label = label;
		this.count = count;

	}

	public Attribute(Builder b)
	{

		// Delegating first keeps every field assignment in one place; setBuilder has to come
		// after, because a Java this(...) call must be the first statement.
		this (b.name, b.value, b.label, b.count);

		setBuilder(b);

	}

	@ProtoField (
		tag      = 1,
		type     = Datatype.STRING,
		label    = Label.REQUIRED
	)
	public final String name;

	@ProtoField (
		tag      = 2,
		type     = Datatype.STRING
	)
	public final String value;

	@ProtoField (
		tag      = 3,
		type     = Datatype.STRING
	)
	public final String label;

	@ProtoField (
		tag      = 4,
		type     = Datatype.INT32
	)
	public final Integer count;

	@Override
	public boolean equals(Object other)
	{

		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Attribute))
		{
			return false;
		}

		Attribute o =(Attribute) other;

		return
			equals(name,  o.name)  &&
			equals(value, o.value) &&
			equals(label, o.label) &&
			equals(count, o.count);

	}

	@Override
	public int hashCode()
	{

		int result = hashCode;

		// Zero marks a hash not yet computed in the inherited cache field, so a message whose hash
		// really is 0 is recomputed on each call. Example: name "a" with the rest null gives 97,
		// then 3589, 132793 and finally 4913341.
		if (result == 0)
		{

			result = (name != null ? name.hashCode() : 0);

			result = result * 37 + (value != null ? value.hashCode() : 0);
			result = result * 37 + (label != null ? label.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);

			hashCode = result;

		}

		return result;

	}

	public static final class Builder extends Message.Builder<Attribute>
	{

		public String  name;
		public String  value;
		public String  label;
		public Integer count;

		public Builder()
		{
		}

		public Builder(Attribute attribute)
		{

			super(attribute);

			if (attribute == null)
			{
				return;
			}

			this.name  = attribute.name;
			this.value = attribute.value;
			this.label = attribute.label;
			this.count = attribute.count;

		}

		public Builder name(String name)
		{

			this.name = name;

			return this;

		}

		public Builder value(String value)
		{

			this.value = value;

			return this;

		}

		public Builder label(String label)
		{

			this.label = label;

			return this;

		}

		public Builder count(Integer count)
		{

			this.count = count;

			return this;

		}

		@Override
		public Attribute build()
		{

			// Fails while name is null, since it is the only REQUIRED field here; the other three
			// may stay null and are not replaced by the DEFAULT_ constants.
			checkRequiredFields();

			return new Attribute(this);

		}

	}

}
