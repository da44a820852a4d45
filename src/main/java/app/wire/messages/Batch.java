/*
 * Batch is an immutable Wire message pairing a required StatusResult header with a repeated list
 * of uint64 values held as Long. Its Builder screens the list for null elements when the list is
 * set. build() checks that the header is present before the Batch(Builder) constructor forwards
 * both fields and registers the builder with the base class.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Batch extends Message
{

	public static final List<Long> EMPTY_VALUES = Collections.emptyList();

	public Batch(StatusResult header, List<Long> values)
	{

		this.header = header;
		this.values = immutableCopyOf(values);

	}

	public Batch(Builder b)
	{

		this (b.header, b.values);

		setBuilder(b);

	}

	@ProtoField (
		tag      = 1,
		label    = Label.REQUIRED
	)
	public final StatusResult header;

	@ProtoField (
		tag      = 2,
		type     = Datatype.UINT64,
		label    = Label.REPEATED
	)
	public final List<Long> values;

	@Override
	public boolean equals(Object other)
	{

		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Batch))
		{
			return false;
		}

		Batch o =(Batch) other;

		return equals(header, o.header) && equals(values, o.values);

	}

	@Override
	public int hashCode()
	{

		int result = hashCode;

		if (result == 0)
		{

			result = (header != null ? header.hashCode() : 0);

			// A null list adds 1 rather than 0, unlike the header; with both fields null the hash
			// is 0 * 37 + 1 = 1, so it is never recomputed.
			result = result * 37 + (values != null ? values.hashCode() : 1);

			hashCode = result;

		}

		return result;

	}

	public static final class Builder extends Message.Builder<Batch>
	{

		public StatusResult header;
		public List<Long>   values;

		public Builder()
		{
		}

		public Builder(Batch batch)
		{

			super(batch);

			if (batch == null)
			{
				return;
			}

			this.header = batch.header;
			this.values = copyOf(batch.values);

		}

		public Builder header(StatusResult header)
		{

			this.header = header;

			return this;

		}

		public Builder values(List<Long> values)
		{

			// checkForNulls rejects a list that holds null elements before it is stored.
			this.values = checkForNulls(values);

			return this;

		}

		@Override
		public Batch build()
		{

			// header is the only REQUIRED field, so a builder with values but no header fails
			// here.
			checkRequiredFields();

			return new Batch(this);

		}

	}

}
