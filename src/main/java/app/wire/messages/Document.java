/*
 * Carries a client reference, four optional text fields and a repeated list of Record entries as
 * one immutable protobuf message. A Builder collects the values and checks list elements for null
 * as the list is set; build then passes everything to the full constructor, which stores the list
 * through immutableCopyOf. Equality compares all six fields, and the hash folds them together in
 * declaration order and caches the result in the inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class Document extends Message {

  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_AUTHOR = "";
  public static final String DEFAULT_SUMMARY = "";
  public static final String DEFAULT_CATEGORY = "";
  public static final List<Record> DEFAULT_ITEMS = Collections.emptyList();
  @ProtoField(
      tag = 1
  )
  public final KeyValuePair client;
  @ProtoField(
      tag = 2,
      type = Datatype.STRING
  )
  public final String title;
  @ProtoField(
      tag = 3,
      type = Datatype.STRING
  )
  public final String author;
  @ProtoField(
      tag = 4,
      type = Datatype.STRING
  )
  public final String summary;
  @ProtoField(
      tag = 5,
      type = Datatype.STRING
  )
  public final String category;
  @ProtoField(
      label = Label.REPEATED,
      tag = 6,
      messageType = Record.class
  )
  public final List<Record> items;

  public Document(Builder builder) {
    this(builder.client, builder.title, builder.author, builder.summary, builder.category, builder.items);
    setBuilder(builder);
  }

  public Document(KeyValuePair client, String title, String author, String summary, String category, List<Record> items) {
    this.client = client;
    this.title = title;
    this.author = author;
    this.summary = summary;
    this.category = category;
    // The field receives the result of immutableCopyOf rather than the caller's list, so the
    // message does not share the builder's list.
    this.items = immutableCopyOf(items);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Document)) return false;
    Document o = (Document) other;
    return equals(client, o.client)
        && equals(title, o.title)
        && equals(author, o.author)
        && equals(summary, o.summary)
        && equals(category, o.category)
        && equals(items, o.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = client != null ? client.hashCode() : 0;
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (author != null ? author.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      // A null items list adds 1, while the other null fields add 0; with every field null the
      // steps give 0, 0, 0, 0, 0 and then 0*37+1 = 1.
      result = result * 37 + (items != null ? items.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Document> {

    public KeyValuePair client;
    public String title;
    public String author;
    public String summary;
    public String category;
    public List<Record> items;

    public Builder() {
    }

    public Builder(Document message) {
      super(message);
      if (message == null) return;
      this.client = message.client;
      this.title = message.title;
      this.author = message.author;
      this.summary = message.summary;
      this.category = message.category;
      // copyOf gives the builder a list of its own, so editing it before a rebuild leaves the
      // source message's list alone.
      this.items = copyOf(message.items);
    }

    public Builder client(KeyValuePair client) {
      this.client = client;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder author(String author) {
      this.author = author;
      return this;
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder category(String category) {
      this.category = category;
      return this;
    }

    public Builder items(List<Record> items) {
      // checkForNulls rejects a list holding a null element when it is set through this method;
      // assigning the public items field directly skips that check.
      this.items = checkForNulls(items);
      return this;
    }

    @Override
    public Document build() {
      return new Document(this);
    }
  }
}
