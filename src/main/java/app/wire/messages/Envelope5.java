/*
 * Immutable Wire protocol-buffer message pairing a required StatusResult header (tag 1) with a
 * repeated list of RouteRequest entries (tag 2). Callers fill the nested Builder, whose build()
 * runs the required-field check before passing itself to the builder constructor, which delegates
 * to the field constructor. Equality compares both fields, and hashCode caches its result in the
 * hashCode field held by the Message base.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Envelope5 extends Message
{
	public static final List<RouteRequest> DEFAULT_ITEMS = Collections.emptyList();

	@com.squareup.wire.ProtoField(tag=1, label=Label.REQUIRED)
	public final StatusResult header ;

	@com.squareup.wire.ProtoField(tag=2, label=Label.REPEATED, messageType=RouteRequest.class)
	public final List<RouteRequest> entries ;

	public Envelope5(Envelope5.Builder paramBuilder)
	{
		this(paramBuilder.header, paramBuilder.entries);
		setBuilder(paramBuilder);
	}

	public Envelope5(StatusResult paramStatusResult, List<RouteRequest> paramList)
	{
		this.header = paramStatusResult;
		this.entries = Message.immutableCopyOf(paramList);
	}

	public boolean equals(Object paramObject)
	{
		if (paramObject == this) return true;
		if (!(paramObject instanceof Envelope5)) return false;
		Envelope5 localEnvelope5 = (Envelope5)paramObject;
		if ((equals(this.header, localEnvelope5.header)) && (equals(this.entries, localEnvelope5.entries))) return true;

		return false;
	}

	public int hashCode()
	{
		int i = this.hashCode;
		// Zero marks "not yet computed", so a hash that really comes out as 0 is recomputed on
		// each call.
		if (i == 0)
		{
			i = this.header != null ? this.header.hashCode() : 0;
			// A null entries list adds 1 rather than 0, so with both fields null the result is
			// 0*37+1 = 1.
			i = i * 37 + (this.entries != null ? this.entries.hashCode() : 1);
			this.hashCode = i;
		}

		return i;
	}

	public static final class Builder extends Message.Builder<Envelope5>
	{
		public StatusResult header;
		public List<RouteRequest> entries;

		public Builder()
		{
		}

		public Builder(Envelope5 paramEnvelope5)
		{
			super(paramEnvelope5);
			if (paramEnvelope5 == null)
				return;
			this.header = paramEnvelope5.header;
			this.entries = Message.copyOf(paramEnvelope5.entries);
		}

		public Envelope5 build()
		{
			checkRequiredFields();
			return new Envelope5(this);
		}

		public Builder header(StatusResult paramStatusResult)
		{
			this.header = paramStatusResult;
			return this;
		}

		public Builder entries(List<RouteRequest> paramList)
		{
			this.entries = Message.Builder.checkForNulls(paramList);
			return this;
		}
	}
}
