/*
 * Carries paging details as a Wire message in which every field is optional: start page, end page,
 * page count and total, plus title, url and summary strings. Values pass from the chained Builder
 * setters into the Builder constructor, which hands them to the all-fields constructor in a fixed
 * order. equals and the lazily cached hashCode compare and fold the same seven fields in that same
 * order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

/**
 * 分页的描述
 */
public final class PageSummary extends Message {
	
	@ProtoField(
			tag = 1,
			type = Datatype.INT32
	)
	public final Integer startPage;	
	@ProtoField(
			tag = 2,
			type = Datatype.INT32
	)
	public final Integer endPage;		
	@ProtoField(
			tag = 3,
			type = Datatype.INT32
	)
	public final Integer pageCount;	

	@ProtoField(
			tag = 4,
			type = Datatype.STRING
	)	
	public final String title;	
	@ProtoField(
			tag = 5,
			type = Datatype.STRING
	)	
	public final String url;		
	@ProtoField(
			tag = 6,
			type = Datatype.STRING
	)	
	public final String summary;
	@ProtoField(
			tag = 7,
			type = Datatype.INT32
	)	
	public final Integer total;
	
	// constructor
	public PageSummary(Builder b) {
		// Arguments are passed by position, so swapping two Integer or two String arguments here
		// would still compile and silently mix up fields.
		this(b.startPage, b.endPage, b.pageCount, b.title, b.url, b.summary, b.total);
		setBuilder(b);
	}
	
	/**
	 * No validation happens here: nulls, negative counts or an end page before the start page are
	 * all stored as given.
	 */
	public PageSummary(Integer startPage, Integer endPage, Integer pageCount,
			String title, String url, String summary, Integer total) {
		super();
		this.startPage = startPage;
		this.endPage = endPage;
		this.pageCount = pageCount;
		this.title = title;
		this.url = url;
		this.summary = summary;
		this.total = total;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PageSummary))
			return false;
		PageSummary o = (PageSummary) other;
		return equals(startPage, o.startPage)
				&& equals(endPage, o.endPage)
				&& equals(pageCount, o.pageCount)
				&& equals(title, o.title)
				&& equals(url, o.url)
				&& equals(summary, o.summary)
				&& equals(total, o.total);
	}

	@Override
	public int hashCode() {
		// 缓存的哈希值，0 表示尚未计算
		int result = hashCode;
		// A message whose fields are all null folds to 0 and is therefore recomputed on every
		// call, giving 0 each time. With startPage 1 and the rest null the value is 1 * 37^6 =
		// 2565726409, which wraps to -1729240887 as an int.
		if (result == 0) {
			result = startPage != null ? startPage.hashCode() : 0;
			result = result * 37 + (endPage != null ? endPage.hashCode() : 0);
			result = result * 37 + (pageCount != null ? pageCount.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (url != null ? url.hashCode() : 0);
			result = result * 37 + (summary != null ? summary.hashCode() : 0);
			result = result * 37 + (total != null ? total.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	// 常量默认值
	public static final Integer DEFAULT_STARTPAGE = 0;
	/**
	 * Like DEFAULT_STARTPAGE, these defaults are not applied anywhere in this class, so an unset
	 * field reads as null.
	 */
	public static final Integer DEFAULT_ENDPAGE = 0;
	public static final Integer DEFAULT_PAGECOUNT = 0;
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_URL = "";
	public static final String DEFAULT_SUMMARY = "";
	public static final Integer DEFAULT_TOTAL = 0;
	
	
	public static final class Builder extends Message.Builder<PageSummary> {

		public Integer startPage;

		public Integer endPage;
		
		public Integer pageCount;
		
		public String title;
		public String url;
		public String summary;
		public Integer total;
		
		public Builder() {
			super();
		}

		/**
		 * Copies every field so a message can be edited and rebuilt; a null message yields an
		 * empty builder.
		 */
		public Builder(PageSummary message) {
			super(message);
			if (message == null)
				return;
			this.startPage = message.startPage;
			this.endPage = message.endPage;
			this.pageCount = message.pageCount;
			this.title = message.title;
			this.url = message.url;
			this.summary = message.summary;
			this.total = message.total;
		}
		
		public Builder startPage(Integer v){
			this.startPage = v;
			return this;
		}
		
		public Builder endPage(Integer v){
			this.endPage = v;
			return this;
		}
		
		public Builder pageCount(Integer v){
			this.pageCount = v;
			return this;
		}
		
		public Builder title(String v){
			this.title = v;
			return this;
		}
		
		public Builder url(String v){
			this.url = v;
			return this;
		}

		public Builder summary(String v){
			this.summary = v;
			return this;
		}
		
		public Builder total(Integer v){
			this.total = v;
			return this;
		}
	
		@Override
		public PageSummary build() {
			// There are no required fields, so unlike the sibling messages build() skips
			// checkRequiredFields and never fails on unset fields.
			return new PageSummary(this);
		}

	}
}
