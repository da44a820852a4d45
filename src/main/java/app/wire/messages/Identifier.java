/*
 * Identifier is a Wire message that wraps one required string. It is built through a Builder whose
 * build() refuses a null value.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Identifier extends Message
{

	public static final String  DEFAULT_VALUE = "";

	public Identifier(String value)
	{

		this.value = value;

	}

	public Identifier(Builder b)
	{

		this (b.value);

		setBuilder(b);

	}

	@ProtoField (
		tag      = 1,
		type     = Datatype.STRING,
		label    = Label.REQUIRED
	)
	public final String value;

	@Override
	public boolean equals(Object other)
	{

		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Identifier))
		{
			return false;
		}

		Identifier o =(Identifier) other;

		return equals(value, o.value);

	}

	@Override
	public int hashCode()
	{

		int result = hashCode;

		// Caches the string's hash in the inherited field. When the hash is 0, as it is for a null
		// value, this check passes on every call and the hash is recomputed each time.
		if (result == 0)
		{
			result = (value != null ? value.hashCode() : 0);
			hashCode = result;
		}

		return result;

	}

	public static final class Builder extends Message.Builder<Identifier>
	{

		public String  value;

		public Builder()
		{
		}

		public Builder(Identifier identifier)
		{

			super(identifier);

			if (identifier == null)
			{
				return;
			}

			this.value = identifier.value;

		}

		public Builder value(String value)
		{

			this.value = value;

			return this;

		}

		@Override
		public Identifier build()
		{

			// value is the sole REQUIRED field, so a builder left empty fails here.
			checkRequiredFields();

			return new Identifier(this);

		}

	}

}
