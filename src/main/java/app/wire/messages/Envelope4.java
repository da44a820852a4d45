/*
 * Wraps a required StatusResult header and an optional ContentInfo payload as an immutable Wire
 * protobuf message. You can create one directly or through Builder, and Builder's build() refuses
 * to run while the header is missing. Equality and the cached hash both cover exactly these two
 * fields.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * 消息信封：必须的头部，可选的负载
 */
public final class Envelope4 extends Message {
	
	@ProtoField(
			label = Label.REQUIRED,
			tag = 1
	)
	public final StatusResult header;
	
	@ProtoField(
			tag = 2
	)
	public final ContentInfo payload;
	
	public Envelope4(StatusResult header, ContentInfo payload) {
		super();
		this.header = header;
		this.payload = payload;
	}
	
	/**
	 * Builder path: copies the two builder fields and then hands the builder to the base class
	 * through setBuilder. This constructor does no required-field check itself; build() does that
	 * before calling it.
	 */
	public Envelope4(Builder b) {
		this(b.header, b.payload);
		setBuilder(b);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof Envelope4))
			return false;
		Envelope4 o = (Envelope4) other;
		return equals(header, o.header)
				&& equals(payload, o.payload);
	}

	@Override
	public int hashCode() {
		// 缓存的哈希值，0 表示尚未计算
		int result = hashCode;
		if (result == 0) {
			result = header != null ? header.hashCode() : 0;
			// The payload is folded in with multiplier 37, so a header hashing to 10 with a null
			// payload gives 370.
			result = result * 37 + (payload != null ? payload.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}



	public static final class Builder extends Message.Builder<Envelope4>{
		
		public StatusResult header;
		
		public ContentInfo payload;

		public Builder() {
			super();
		}


		public Builder(Envelope4 message) {
			super(message);
			if (message == null)
				return;
			this.header = message.header;
			this.payload = message.payload;
		}


		public Builder header(StatusResult v){
			this.header = v;
			return this;
		}
		
		public Builder payload(ContentInfo v){
			this.payload = v;
			return this;
		}

		@Override
		public Envelope4 build() {
			// Fails the build while header, tagged REQUIRED, is still null; a null payload is
			// accepted.
			checkRequiredFields();
			return new Envelope4(this);
		}

	}
}
