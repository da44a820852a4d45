/*
 * Defines an immutable protocol-buffer message that carries a byte payload, an int32 size and a
 * string name, all optional. Values are collected in the nested Builder and turned into a message
 * by build(). equals compares the three fields, and hashCode combines them and caches the result
 * in the inherited field.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Blob extends Message {

	public static final String DEFAULT_NAME = "";
	public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
	public static final Integer DEFAULT_SIZE = 0;

	/**
	 * The size field is stored separately and is never compared with data.size(), so the two can
	 * disagree.
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES)
	public final ByteString data;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer size;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String name;

	private Blob(Builder builder) {
		this(builder.data, builder.size, builder.name);
		// Called after the three fields are assigned, so the base class receives a message whose
		// fields are all set.
		setBuilder(builder);
	}

	public Blob(ByteString data, Integer size, String name) {
		this.data = data;
		this.size = size;
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Blob)) {
			return false;
		}
		Blob other = (Blob) obj;
		return equals(data, other.data) && equals(size, other.size) && equals(name, other.name);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// For example, with all three fields null the result is 0, so the cache never fills and
		// the hash is recomputed on each call.
		if (result == 0) {
			result = data != null ? data.hashCode() : 0;
			result = result * 37 + (size != null ? size.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Blob> {

		public ByteString data;
		public Integer size;
		public String name;

		public Builder() {
		}

		public Builder(Blob message) {
			super(message);
			if (message == null) return;
			this.data = message.data;
			this.size = message.size;
			this.name = message.name;
		}

		public Builder data(ByteString data) {
			this.data = data;
			return this;
		}

		public Builder size(Integer size) {
			this.size = size;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		@Override
		public Blob build() {
			// Builds without any required-field check, because all three fields are optional.
			return new Blob(this);
		}

	}

}
