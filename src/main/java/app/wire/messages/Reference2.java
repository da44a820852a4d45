/*
 * Defines an immutable protocol-buffer message that pairs a required nested StatusResult with a
 * required uint64 count. The Builder collects both values, and build() verifies them before
 * constructing the message. equals and hashCode use the two fields, and the hash is cached in the
 * inherited field.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class Reference2 extends Message {

	public static final Long DEFAULT_COUNT = 0L;

	/**
	 * With no type given, this is encoded as a nested StatusResult message, and it must be set for
	 * build() to succeed.
	 */
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final StatusResult target;

	/**
	 * The count is unsigned on the wire but held in a signed Long, so counts at or above 2^63 read
	 * back negative.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT64, label = Message.Label.REQUIRED)
	public final Long count;

	private Reference2(Builder builder) {
		this(builder.target, builder.count);
		setBuilder(builder);
	}

	public Reference2(StatusResult target, Long count) {
		this.target = target;
		this.count = count;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Reference2)) {
			return false;
		}
		Reference2 other = (Reference2) obj;
		return equals(target, other.target) && equals(count, other.count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = target != null ? target.hashCode() : 0;
			result = result * 37 + (count != null ? count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Reference2> {

		public StatusResult target;
		public Long count;

		public Builder() {
		}

		public Builder(Reference2 message) {
			super(message);
			if (message == null) return;
			this.target = message.target;
			this.count = message.count;
		}

		public Builder target(StatusResult target) {
			this.target = target;
			return this;
		}

		public Builder count(Long count) {
			this.count = count;
			return this;
		}

		@Override
		public Reference2 build() {
			// Rejects the builder when target or count is still null.
			checkRequiredFields();
			return new Reference2(this);
		}

	}

}
