/*
 * Defines an immutable protocol-buffer message with five string fields, three int32 fields, one
 * nested KeyValuePair and a repeated list of Listing entries. Callers fill the nested Builder
 * through chained setters, and build() hands the builder to the private constructor. That
 * constructor copies every value through the public field constructor and then registers the
 * builder with the Message base class. equals compares all ten fields, and hashCode folds the same
 * fields together with a multiplier of 37, caching the result in the inherited hashCode field. No
 * field is labelled REQUIRED, so a builder with nothing set still builds.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import app.wire.messages.Listing.Entry;

public final class Article2 extends Message {

	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_DESCRIPTION = "";
	public static final String DEFAULT_AUTHOR = "";
	public static final String DEFAULT_LINK = "";
	public static final String DEFAULT_CATEGORY = "";
	public static final Integer DEFAULT_RANK = 0;
	public static final Integer DEFAULT_SCORE = 0;
	public static final Integer DEFAULT_PRIORITY = 0;
	/**
	 * Shared read-only default for the repeated field; the list from Collections.emptyList rejects
	 * additions with UnsupportedOperationException.
	 */
	public static final List<Entry> EMPTY_ITEMS = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String title;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String description;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String author;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String link;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String category;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer rank;

	@ProtoField(tag = 7, type = Datatype.INT32)
	public final Integer score;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public final Integer priority;

	/**
	 * No wire type is given here, so the field is encoded as a nested message of its declared Java
	 * type, KeyValuePair.
	 */
	@ProtoField(tag = 9)
	public final KeyValuePair detail;

	/**
	 * Repeated field: each Entry goes out as its own tag-10 element, and the list order is kept.
	 */
	@ProtoField(tag = 10, messageType = Entry.class, label = Message.Label.REPEATED)
	public final List<Entry> items;

	private Article2(Builder builder) {
		this(builder.title, builder.description, builder.author, builder.link, builder.category, builder.rank, builder.score, builder.priority, builder.detail, builder.items);
		// Runs only after the delegated constructor has assigned every field, so the base class
		// sees a fully populated message.
		setBuilder(builder);
	}

	public Article2(String title, String description, String author, String link, String category, Integer rank, Integer score, Integer priority, KeyValuePair detail, List<Entry> items) {
		this.title = title;
		this.description = description;
		this.author = author;
		this.link = link;
		this.category = category;
		this.rank = rank;
		this.score = score;
		this.priority = priority;
		this.detail = detail;
		// Only the list goes through Message.immutableCopyOf; later changes to the caller's list
		// therefore cannot alter this message.
		this.items = Message.immutableCopyOf(items);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Article2)) {
			return false;
		}
		Article2 other = (Article2) obj;
		// The fields are compared in declaration order through the base class's two-argument
		// equals, and the check stops at the first field that differs.
		return equals(title, other.title) && equals(description, other.description) && equals(author, other.author) && equals(link, other.link) && equals(category, other.category) && equals(rank, other.rank) && equals(score, other.score) && equals(priority, other.priority) && equals(detail, other.detail) && equals(items, other.items);
	}

	@Override
	public int hashCode() {
		// A zero in the cache means the hash has not been computed yet. A message whose fields
		// really combine to zero is recomputed on every call, which still yields the same value.
		int result = hashCode;
		if (result == 0) {
			result = title != null ? title.hashCode() : 0;
			result = result * 37 + (description != null ? description.hashCode() : 0);
			result = result * 37 + (author != null ? author.hashCode() : 0);
			result = result * 37 + (link != null ? link.hashCode() : 0);
			result = result * 37 + (category != null ? category.hashCode() : 0);
			result = result * 37 + (rank != null ? rank.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			result = result * 37 + (priority != null ? priority.hashCode() : 0);
			result = result * 37 + (detail != null ? detail.hashCode() : 0);
			// A null list adds 1 rather than the 0 used for the other fields.
			result = result * 37 + (items != null ? items.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<Article2> {

		public String title;
		public String description;
		public String author;
		public String link;
		public String category;
		public Integer rank;
		public Integer score;
		public Integer priority;
		public KeyValuePair detail;
		public List<Entry> items;

		public Builder() {
		}

		public Builder(Article2 message) {
			super(message);
			if (message == null) return;
			this.title = message.title;
			this.description = message.description;
			this.author = message.author;
			this.link = message.link;
			this.category = message.category;
			this.rank = message.rank;
			this.score = message.score;
			this.priority = message.priority;
			this.detail = message.detail;
			// The copy lets edits to the builder's list leave the source message's list untouched.
			this.items = copyOf(message.items);
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder description(String description) {
			this.description = description;
			return this;
		}

		public Builder author(String author) {
			this.author = author;
			return this;
		}

		public Builder link(String link) {
			this.link = link;
			return this;
		}

		public Builder category(String category) {
			this.category = category;
			return this;
		}

		public Builder rank(Integer rank) {
			this.rank = rank;
			return this;
		}

		public Builder score(Integer score) {
			this.score = score;
			return this;
		}

		public Builder priority(Integer priority) {
			this.priority = priority;
			return this;
		}

		public Builder detail(KeyValuePair detail) {
			this.detail = detail;
			return this;
		}

		public Builder items(List<Entry> items) {
			// Wire's checkForNulls rejects a list that contains a null element, so the bad value
			// is caught here rather than at encoding time.
			this.items = Message.Builder.checkForNulls(items);
			return this;
		}

		@Override
		public Article2 build() {
			// No checkRequiredFields call is made, because this message declares no required
			// fields.
			return new Article2(this);
		}

	}

}
