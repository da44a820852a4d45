package app.wire.messages;

import b.x.a.i_2;
import com.squareup.wire.Message;

/**
 * Wraps one REQUIRED int id, and build() fails when id is null. The constructors themselves check
 * nothing.
 */
public final class RequestId extends Message {
	public static final Integer DEFAULT_ID = Integer.valueOf(0);
	@i_2(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer id;
	
	public RequestId(final RequestIdBuilder b) {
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
			// An id of 0 hashes to 0, which the cache treats as not yet computed, so it is
			// recomputed every time.
			result = ((this.id != null) ? this.id.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}
	
	public RequestId(final Integer id) {
		this.id = id;
	}
	
	public static final class RequestIdBuilder extends Builder<RequestId> {
		public Integer id;
		
		public RequestIdBuilder(final RequestId message) {
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
		}
		
		public RequestIdBuilder() {
		}
		
		public RequestIdBuilder setId(final Integer id) {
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
