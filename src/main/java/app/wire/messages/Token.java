/*
 * Wraps a single required string value as a Wire message. Builder collects the value and build()
 * rejects a null one, and equals and the cached hash depend on that string alone.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class Token extends Message {
	
	public static final String DEFAULT_VALUE = "";
	
	@ProtoField(
			label = Label.REQUIRED,
			tag = 1,
			type = Datatype.STRING
	)
	public final String value;		

	/**
	 * Stores the value with no check; only Builder.build() enforces the required field.
	 */
	public Token(String value) {
		super();
		this.value = value;
	}
	
	public Token(Builder b){
		this(b.value);
		setBuilder(b);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof Token))
			return false;
		// Any other type, including a different message class holding the same string, compares
		// unequal.
		return equals(value, ((Token) other).value);
	}

	@Override
	public int hashCode() {
		// 缓存的哈希值，0 表示尚未计算
		int result = hashCode;
		if (result == 0) {
			// The hash is just the string's own hash, so "a" gives 97. A null value, or one whose
			// String hash is 0, is recomputed on every call.
			result = value != null ? value.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<Token>{

		
		public String value;
		
		public Builder() {
			super();
		}

		/**
		 * A null message yields a builder whose value is null, which build() will then reject.
		 */
		public Builder(Token message) {
			super(message);
			if (message == null)
				return;
			this.value = message.value;
		}
		
		public Builder value(String v){
			this.value = v;
			return this;
		}

		@Override
		public Token build() {
			checkRequiredFields();
			return new Token(this);
		}

		
		
	}

}
