/*
 * Defines an immutable protocol-buffer message that holds two required byte fields, key and value.
 * Its Builder sets both and refuses to build unless each has been given. equals and hashCode
 * compare and combine the two fields, and the hash is cached.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class KeyValue2 extends Message {

	public static final ByteString EMPTY_KEY = ByteString.EMPTY;
	public static final ByteString DEFAULT_VALUE = EMPTY_KEY;

	/**
	 * Both fields are REQUIRED, so checkRequiredFields fails if either one is null.
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString key;

	@ProtoField(tag = 2, type = Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString value;

	private KeyValue2(Builder builder) {
		this(builder.key, builder.value);
		setBuilder(builder);
	}

	/**
	 * Unlike Builder.build(), this public constructor enforces nothing and accepts null for either
	 * field.
	 */
	public KeyValue2(ByteString key, ByteString value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof KeyValue2)) {
			return false;
		}
		KeyValue2 other = (KeyValue2) obj;
		return equals(key, other.key) && equals(value, other.value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = key != null ? key.hashCode() : 0;
			result = result * 37 + (value != null ? value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<KeyValue2> {

		public ByteString key;
		public ByteString value;

		public Builder() {
		}

		public Builder(KeyValue2 message) {
			super(message);
			if (message == null) return;
			this.key = message.key;
			this.value = message.value;
		}

		public Builder key(ByteString key) {
			this.key = key;
			return this;
		}

		public Builder value(ByteString value) {
			this.value = value;
			return this;
		}

		@Override
		public KeyValue2 build() {
			// Runs before construction, so an unset key or value stops the build.
			checkRequiredFields();
			return new KeyValue2(this);
		}

	}

}
