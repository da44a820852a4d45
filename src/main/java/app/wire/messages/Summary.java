/*
 * Summary is an immutable Wire message with a required unsigned code, a required title, and
 * optional subtitle and body strings. Its Builder collects the four fields. build() checks the two
 * required ones, then the Summary(Builder) constructor forwards them to the main constructor and
 * registers the builder with the base class. equals and hashCode use the same four fields in the
 * same order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Summary extends Message
{

	public static final Integer DEFAULT_CODE     = 0;
	public static final String  DEFAULT_TITLE    = "";
	public static final String  DEFAULT_SUBTITLE = "";
	public static final String  DEFAULT_BODY     = "";

	public Summary(Integer code, String title, String subtitle, String body)
	{

		this.code     = code;
		this.title    = title;
		this.subtitle = subtitle;
		this.body     = body;

	}

	public Summary(Builder b)
	{

		this (b.code, b.title, b.subtitle, b.body);

		setBuilder(b);

	}

	/**
	 * The field is UINT32 on the wire but a signed Integer in Java, so codes above
	 * Integer.MAX_VALUE read back as negative numbers; for example, 4294967295 appears as -1.
	 */
	@ProtoField (
		tag      = 1,
		type     = Datatype.UINT32,
		label    = Label.REQUIRED
	)
	public final Integer code;

	@ProtoField (
		tag      = 2,
		type     = Datatype.STRING,
		label    = Label.REQUIRED
	)
	public final String title;

	@ProtoField (
		tag      = 3,
		type     = Datatype.STRING
	)
	public final String subtitle;

	@ProtoField (
		tag      = 4,
		type     = Datatype.STRING
	)
	public final String body;

	@Override
	public boolean equals(Object other)
	{

		if (other == this)
		{
			return true;
		}

		if (!(other instanceof Summary))
		{
			return false;
		}

		Summary o =(Summary) other;

		return
			equals(code,     o.code)     &&
			equals(title,    o.title)    &&
			equals(subtitle, o.subtitle) &&
			equals(body,     o.body);

	}

	@Override
	public int hashCode()
	{

		int result = hashCode;

		// Example: code 1 with all strings null gives 1, then 37, 1369 and 50653, and that value
		// is kept in the cache.
		if (result == 0)
		{

			result = (code != null ? code.hashCode() : 0);

			result = result * 37 + (title    != null ? title.hashCode()    : 0);
			result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
			result = result * 37 + (body     != null ? body.hashCode()     : 0);

			hashCode = result;

		}

		return result;

	}

	public static final class Builder extends Message.Builder<Summary>
	{

		public Integer code;
		public String  title;
		public String  subtitle;
		public String  body;

		public Builder()
		{
		}

		/**
		 * A null summary leaves all four fields null; otherwise the builder starts from that
		 * message's values.
		 */
		public Builder(Summary summary)
		{

			super(summary);

			if (summary == null)
			{
				return;
			}

			this.code     = summary.code;
			this.title    = summary.title;
			this.subtitle = summary.subtitle;
			this.body     = summary.body;

		}

		public Builder code(Integer code)
		{

			this.code = code;

			return this;

		}

		public Builder title(String title)
		{

			this.title = title;

			return this;

		}

		public Builder subtitle(String subtitle)
		{

			this.subtitle = subtitle;

			return this;

		}

		public Builder body(String body)
		{

			this.body = body;

			return this;

		}

		@Override
		public Summary build()
		{

			// Fails unless both code and title are non-null; subtitle and body may stay null and
			// are not replaced by their DEFAULT_ constants.
			checkRequiredFields();

			return new Summary(this);

		}

	}

}
