package app.wire.messages;

import com.squareup.wire.Message;

import app.proto.annotations.WireField;

/**
 * Labelled on/off flag. enabled is a boxed Boolean with three states: true, false and null for
 * unset, and null does not equal false.
 */
public final class Toggle extends Message {

	public static final String DEFAULT_LABEL = "";
	public static final Boolean DEFAULT_ENABLED = false;

	@WireField(tag = 1, type = Datatype.STRING)
	public final String label;

	@WireField(tag = 2, type = Datatype.BOOL)
	public final Boolean enabled;

	private Toggle(ToggleBuilder builder) {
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
			// Boolean.hashCode is 1231 for true and 1237 for false. For example, Toggle(null,
			// false) hashes to 0 * 37 + 1237 = 1237.
			result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class ToggleBuilder extends Message.Builder<Toggle> {

		public String label;
		public Boolean enabled;

		public ToggleBuilder() {
		}

		public ToggleBuilder(Toggle message) {
			super(message);
			if (message == null) return;
			this.label = message.label;
			this.enabled = message.enabled;
		}

		public ToggleBuilder setLabel(String label) {
			this.label = label;
			return this;
		}

		public ToggleBuilder setEnabled(Boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		@Override
		public Toggle build() {
			return new Toggle(this);
		}

	}

}
