/*
 * Defines an immutable protocol-buffer message with a required uint32 code, a bytes payload, two
 * uint64 values and five strings. The nested Builder gathers values, and its build() first
 * verifies that the required field is set before handing itself to the private constructor. That
 * constructor delegates to the public field constructor and then registers the builder with the
 * base class. equals and hashCode cover all nine fields in declaration order, and the hash is
 * cached after its first computation.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Envelope3 extends Message {

	public static final String DEFAULT_CODE = "";
	public static final String DEFAULT_PAYLOAD = "";
	public static final String DEFAULT_OFFSET = "";
	public static final String DEFAULT_LENGTH = "";
	public static final String DEFAULT_HOST = "";
	public static final Integer DEFAULT_PATH_CODE = 0;
	public static final ByteString DEFAULT_PAYLOAD_BYTES = ByteString.EMPTY;
	public static final Long DEFAULT_OFFSET_VALUE = 0L;
	public static final Long DEFAULT_LENGTH_VALUE = 0L;

	/**
	 * The only REQUIRED field, so it is the only one checkRequiredFields looks at. A uint32 is
	 * held in a signed Integer: a wire value of 3,000,000,000 reads back as -1,294,967,296.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer code;

	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString payload;

	/**
	 * A uint64 held in a signed Long, so values of 2^63 and above appear negative here. The same
	 * applies to length.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64)
	public final Long offset;

	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long length;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String host;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String path;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String method;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public final String agent;

	@ProtoField(tag = 9, type = Datatype.STRING)
	public final String token;

	private Envelope3(Builder builder) {
		this(builder.code, builder.payload, builder.offset, builder.length, builder.host, builder.path, builder.method, builder.agent, builder.token);
		setBuilder(builder);
	}

	/**
	 * A direct call to this constructor does no required-field check, so code can be null in a
	 * message built this way.
	 */
	public Envelope3(Integer code, ByteString payload, Long offset, Long length, String host, String path, String method, String agent, String token) {
		this.code = code;
		this.payload = payload;
		this.offset = offset;
		this.length = length;
		this.host = host;
		this.path = path;
		this.method = method;
		this.agent = agent;
		this.token = token;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Envelope3)) {
			return false;
		}
		Envelope3 other = (Envelope3) obj;
		return equals(code, other.code) && equals(payload, other.payload) && equals(offset, other.offset) && equals(length, other.length) && equals(host, other.host) && equals(path, other.path) && equals(method, other.method) && equals(agent, other.agent) && equals(token, other.token);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each field multiplies the running result by 37 before adding its own hash, so
			// swapping two field values usually changes the hash.
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (payload != null ? payload.hashCode() : 0);
			result = result * 37 + (offset != null ? offset.hashCode() : 0);
			result = result * 37 + (length != null ? length.hashCode() : 0);
			result = result * 37 + (host != null ? host.hashCode() : 0);
			result = result * 37 + (path != null ? path.hashCode() : 0);
			result = result * 37 + (method != null ? method.hashCode() : 0);
			result = result * 37 + (agent != null ? agent.hashCode() : 0);
			result = result * 37 + (token != null ? token.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Envelope3> {

		public Integer code;
		public ByteString payload;
		public Long offset;
		public Long length;
		public String host;
		public String path;
		public String method;
		public String agent;
		public String token;

		public Builder() {
		}

		/**
		 * Field values are shared with the source message, not copied; the ByteString and String
		 * types are immutable, so this sharing stays harmless.
		 */
		public Builder(Envelope3 message) {
			super(message);
			if (message == null) return;
			this.code = message.code;
			this.payload = message.payload;
			this.offset = message.offset;
			this.length = message.length;
			this.host = message.host;
			this.path = message.path;
			this.method = message.method;
			this.agent = message.agent;
			this.token = message.token;
		}

		public Builder code(Integer code) {
			this.code = code;
			return this;
		}

		public Builder payload(ByteString payload) {
			this.payload = payload;
			return this;
		}

		public Builder offset(Long offset) {
			this.offset = offset;
			return this;
		}

		public Builder length(Long length) {
			this.length = length;
			return this;
		}

		public Builder host(String host) {
			this.host = host;
			return this;
		}

		public Builder path(String path) {
			this.path = path;
			return this;
		}

		public Builder method(String method) {
			this.method = method;
			return this;
		}

		public Builder agent(String agent) {
			this.agent = agent;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		@Override
		public Envelope3 build() {
			// Must come before construction: it rejects a builder whose code is still null, so no
			// Envelope3 with a missing code leaves build().
			checkRequiredFields();
			return new Envelope3(this);
		}

	}

}
