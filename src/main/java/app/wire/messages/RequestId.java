/*
 * Defines an immutable Wire protobuf message holding one required int32 id, built through a
 * Builder whose build() enforces that id is set.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class RequestId extends Message {
	public static final Integer DEFAULT_ID = Integer.valueOf(0);
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer id;
	
	/**
	 * This constructor bypasses the required-field check, so new RequestId(new Builder()) yields
	 * id null, whereas build() on that same Builder checks the field first.
	 */
	public RequestId(final Builder b) {
		this(b.id);
		this.setBuilder(b);
	}
	
	@Override
	public boolean equals(final Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RequestId)) {
			return false;
		}
		final RequestId o = (RequestId)other;
		return this.equals(this.id, o.id);
	}
	
	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// The hash is the id itself, so id 7 hashes to 7. Id 0 and id null both hash to 0 and
			// are recomputed on every call.
			result = ((this.id != null) ? this.id.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}
	
	public RequestId(final Integer id) {
		this.id = id;
	}
	
	public static final class Builder extends Message.Builder<RequestId> {
		public Integer id;
		
		public Builder(final RequestId message) {
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
		}
		
		public Builder() {
		}
		
		public Builder id(final Integer id) {
			this.id = id;
			return this;
		}
		
		@Override
		public RequestId build() {
			this.checkRequiredFields();
			return new RequestId(this);
		}
	}
}
