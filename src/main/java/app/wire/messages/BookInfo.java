/*
 * Holds descriptive data for one book as a protobuf message in which only the signed 32-bit code
 * is required and the five text fields are optional. The Builder enforces the code at build time,
 * while the direct constructor accepts anything; equals and hashCode cover all six fields in tag
 * order.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class BookInfo extends Message {

  /**
   * Optional string fields stay null when absent; callers use these empty-string constants as the
   * fallback.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_AUTHOR = "";

  public static final String DEFAULT_PUBLISHER = "";

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_ISBN = "";

  public static final Integer DEFAULT_CODE = 0;

  @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
  public final Integer code;

  /**
   * No REQUIRED label, so a null title passes the build check and is left out of the encoded
   * message.
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String title;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String author;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String publisher;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String language;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String isbn;

  public BookInfo(Integer code, String title, String author, String publisher, String language,
      String isbn) {
    this.code = code;
    this.title = title;
    this.author = author;
    this.publisher = publisher;
    this.language = language;
    this.isbn = isbn;
  }

  public BookInfo(Builder builder) {
    this(builder.code, builder.title, builder.author, builder.publisher, builder.language, builder.isbn);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BookInfo)) return false;
    BookInfo o = (BookInfo) other;
    return equals(code, o.code)
        && equals(title, o.title)
        && equals(author, o.author)
        && equals(publisher, o.publisher)
        && equals(language, o.language)
        && equals(isbn, o.isbn);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: code 5 with every string null yields 5, then 185, 6845, 253265, 9370805 and
      // finally 5*37^5 = 346719785, which fits in an int without wrapping.
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (author != null ? author.hashCode() : 0);
      result = result * 37 + (publisher != null ? publisher.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (isbn != null ? isbn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BookInfo> {

    public Integer code;
    public String title;
    public String author;
    public String publisher;
    public String language;
    public String isbn;

    public Builder() {
    }

    /**
     * A null message gives a builder with every field null.
     */
    public Builder(BookInfo message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.title = message.title;
      this.author = message.author;
      this.publisher = message.publisher;
      this.language = message.language;
      this.isbn = message.isbn;
    }

    public Builder code(Integer code) {
      this.code = code;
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

    public Builder publisher(String publisher) {
      this.publisher = publisher;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder isbn(String isbn) {
      this.isbn = isbn;
      return this;
    }

    @Override
    public BookInfo build() {
      // Only code is REQUIRED, so this throws just when code is null; all strings may stay null.
      checkRequiredFields();
      return new BookInfo(this);
    }
  }
}
