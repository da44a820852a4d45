/*
 * Defines an immutable Wire protobuf message that holds one required int32 code and five optional
 * strings, along with a mutable Builder that collects those values. Callers fill the Builder
 * through chained setters or its public fields. build() then checks the REQUIRED field before the
 * Builder-taking constructor passes each value into the final fields. equals and hashCode cover
 * all six fields and treat nulls as comparable values, and the base class's hashCode field caches
 * the hash after the first call.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class AccountInfo extends Message {
	/**
	 * These DEFAULT_ constants are not applied anywhere in this class, so a message built without
	 * a title keeps title as null, not as the empty string.
	 */
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_SUBTITLE = "";
	public static final String DEFAULT_MESSAGE = "";
	public static final String DEFAULT_DETAIL = "";
	public static final String DEFAULT_URL = "";
	public static final Integer DEFAULT_CODE = Integer.valueOf(0);
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
	public final Integer code;
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String title;
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String subtitle;
	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String message;
	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String detail;
	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String url;
	
	/**
	 * This constructor does no required-field check of its own, so new AccountInfo(new Builder())
	 * yields a message with code null. Only build() runs checkRequiredFields before reaching this
	 * point.
	 */
	public AccountInfo(final Builder b) {
		this(b.code, b.title, b.subtitle, b.message, b.detail, b.url);
		this.setBuilder(b);
	}
	
	@Override
	public boolean equals(final Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof AccountInfo)) {
			return false;
		}
		final AccountInfo o = (AccountInfo)other;
		return this.equals(this.code, o.code) && this.equals(this.title, o.title) && this.equals(this.subtitle, o.subtitle) && this.equals(this.message, o.message) && this.equals(this.detail, o.detail) && this.equals(this.url, o.url);
	}
	
	@Override
	public int hashCode() {
		// Zero means the hash has not been computed yet, so a message whose real hash is 0 is
		// recomputed on every call. Caching is sound only because every field is final. Example:
		// code = 1 with all strings null gives 1 × 37^5 = 69343957. Larger inputs wrap silently in
		// int arithmetic.
		int result = this.hashCode;
		if (result == 0) {
			result = (((((((this.code != null) ? this.code.hashCode() : 0) * 37 + ((this.title != null) ? this.title.hashCode() : 0)) * 37 + ((this.subtitle != null) ? this.subtitle.hashCode() : 0)) * 37 + ((this.message != null) ? this.message.hashCode() : 0)) * 37 + ((this.detail != null) ? this.detail.hashCode() : 0)) * 37 + ((this.url != null) ? this.url.hashCode() : 0));
			this.hashCode = result;
		}
		return result;
	}
	
	public AccountInfo(final Integer code, final String title, final String subtitle, final String message, final String detail, final String url) {
		this.code = code;
		this.title = title;
		this.subtitle = subtitle;
		this.message = message;
		this.detail = detail;
		this.url = url;
	}
	
	public static final class Builder extends Message.Builder<AccountInfo>
	{
		public Integer code;
		public String title;
		public String subtitle;
		public String message;
		public String detail;
		public String url;
		
		public Builder(final AccountInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			this.code = message.code;
			this.title = message.title;
			this.subtitle = message.subtitle;
			this.message = message.message;
			this.detail = message.detail;
			this.url = message.url;
		}
		
		public Builder() {
		}
		
		public Builder code(final Integer code) {
			this.code = code;
			return this;
		}
		
		public Builder title(final String title) {
			this.title = title;
			return this;
		}
		
		public Builder subtitle(final String subtitle) {
			this.subtitle = subtitle;
			return this;
		}
		
		public Builder message(final String message) {
			this.message = message;
			return this;
		}
		
		public Builder detail(final String detail) {
			this.detail = detail;
			return this;
		}
		
		public Builder url(final String url) {
			this.url = url;
			return this;
		}
		
		@Override
		public AccountInfo build() {
			this.checkRequiredFields();
			return new AccountInfo(this);
		}
	}
}
