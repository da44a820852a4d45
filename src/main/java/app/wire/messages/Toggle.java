/*
 * Defines an immutable protocol-buffer message with an optional string label and an optional bool
 * flag. The Builder sets either field, and build() constructs the message without any check.
 * equals and hashCode use both fields, and the hash is cached after its first computation.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class Toggle extends Message {

	public static final String DEFAULT_LABEL = "";
	public static final Boolean DEFAULT_ENABLED = false;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String label;

	/**
	 * The field is held as a Boolean rather than a boolean, so null marks an absent value as
	 * distinct from false.
	 */
	@ProtoField(tag = 2, type = Datatype.BOOL)
	public final Boolean enabled;

	private Toggle(Builder builder) {
		this(builder.label, builder.enabled);
		setBuilder(builder);
	}

	public Toggle(String label, Boolean enabled) {
		this.label = label;
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Toggle)) {
			return false;
		}
		Toggle other = (Toggle) obj;
		return equals(label, other.label) && equals(enabled, other.enabled);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = label != null ? label.hashCode() : 0;
			// For example, with label null and enabled true the result is 0 * 37 + 1231 = 1231,
			// since Boolean.TRUE.hashCode() is 1231 and Boolean.FALSE.hashCode() is 1237.
			result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Toggle> {

		public String label;
		public Boolean enabled;

		public Builder() {
		}

		public Builder(Toggle message) {
			super(message);
			if (message == null) return;
			this.label = message.label;
			this.enabled = message.enabled;
		}

		public Builder label(String label) {
			this.label = label;
			return this;
		}

		public Builder enabled(Boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		@Override
		public Toggle build() {
			// Both fields are optional, so an empty builder still produces a Toggle.
			return new Toggle(this);
		}

	}

}
