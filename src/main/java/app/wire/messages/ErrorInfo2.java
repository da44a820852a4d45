/*
 * Describes an error as a protobuf message in which an int32 code and a message text are required,
 * while detail, hint and source are optional strings. Callers fill Builder through chained setters
 * and call build(), which enforces the two required fields before the immutable message is made.
 * equals and hashCode walk all five fields in declaration order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * 错误码的情况和含义的描述
 */
public final class ErrorInfo2 extends Message {

	/**
	 * The constructors never apply these defaults, so a field the builder never set stays null in
	 * the message.
	 */
	public static final Integer DEFAULT_CODE = 0;
	public static final String DEFAULT_MESSAGE = "";
	public static final String DEFAULT_DETAIL = "";
	public static final String DEFAULT_HINT = "";
	public static final String DEFAULT_SOURCE = "";
	
	@ProtoField(
			label = Label.REQUIRED,
			tag = 1,
			type = Datatype.INT32
	)
	public final Integer code;

	@ProtoField(
			label = Label.REQUIRED,
			tag = 2,
			type = Datatype.STRING
	)
	public final String message;	
	
	@ProtoField(
			tag = 3,
			type = Datatype.STRING
	)
	public final String detail;
	
	@ProtoField(
			tag = 4,
			type = Datatype.STRING
	)
	public final String hint;
	
	@ProtoField(
			tag = 5,
			type = Datatype.STRING
	)
	public final String source;

	/**
	 * Stores the values as given, with no null or required-field checks; only Builder.build() runs
	 * checkRequiredFields.
	 */
	public ErrorInfo2(Integer code, String message, String detail, String hint,
			String source) {
		super();
		this.code = code;
		this.message = message;
		this.detail = detail;
		this.hint = hint;
		this.source = source;
	}
	
	public ErrorInfo2(Builder b){
		this(b.code, b.message, b.detail, b.hint, b.source);
		setBuilder(b);
	}	

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ErrorInfo2))
			return false;
		ErrorInfo2 o = (ErrorInfo2) other;
		return equals(code, o.code)
				&& equals(message, o.message)
				&& equals(detail, o.detail)
				&& equals(hint, o.hint)
				&& equals(source, o.source);
	}

	@Override
	public int hashCode() {
		// 缓存的哈希值，0 表示尚未计算
		int result = hashCode;
		if (result == 0) {
			// Each later field multiplies the running value by 37 before adding, and int overflow
			// wraps silently. For code 5 with every string null, the result is 5 * 37^4 = 9370805.
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (message != null ? message.hashCode() : 0);
			result = result * 37 + (detail != null ? detail.hashCode() : 0);
			result = result * 37 + (hint != null ? hint.hashCode() : 0);
			result = result * 37 + (source != null ? source.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<ErrorInfo2>{
		
		public Integer code;

		public String message;		
		
		public String detail;
		
		public String hint;
		
		public String source;

		public Builder() {
			super();
		}

		/**
		 * Starts from an existing message so it can be changed and rebuilt; a null message leaves
		 * every builder field null.
		 */
		public Builder(ErrorInfo2 message) {
			super(message);
			if (message == null)
				return;
			this.code = message.code;
			this.message = message.message;
			this.detail = message.detail;
			this.hint = message.hint;
			this.source = message.source;
		}
		
		public Builder code(Integer v){
			this.code = v;
			return this;
		}
		
		public Builder message(String v){
			this.message = v;
			return this;
		}

		public Builder detail(String v){
			this.detail = v;
			return this;
		}
		
		public Builder hint(String v){
			this.hint = v;
			return this;
		}
		
		public Builder source(String v){
			this.source = v;
			return this;
		}
		
		@Override
		public ErrorInfo2 build() {
			// Fails the build while code or message is null, since both are tagged REQUIRED;
			// detail, hint and source may stay unset.
			checkRequiredFields();
			return new ErrorInfo2(this);
		}

	}
}
