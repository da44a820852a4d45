/*
 * Represents a document entry as an immutable Wire protobuf message, tagged 1 to 8: four text
 * fields, an integer page count, nested PageSummary and VersionInfo messages, and an integer
 * version. The nested Builder collects values through chained setters or public fields. build()
 * passes it to the constructor, which assigns each field and then hands the builder to the base
 * Message. Equality and the cached hash both walk the eight fields in tag order, delegating to the
 * nested messages' own equals and hashCode for tags 6 and 7.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Article extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_AUTHOR = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_PATH = "";
    /**
     * DEFAULT_PAGE_LIMIT is the same boxed zero as DEFAULT_PAGES, and no default is declared for
     * version. The constructors apply none of these, so unset fields stay null.
     */
    public static final Integer DEFAULT_PAGES = 0;
    public static final Integer DEFAULT_PAGE_LIMIT = DEFAULT_PAGES;

    @com.squareup.wire.ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @com.squareup.wire.ProtoField(tag = 2, type = Datatype.STRING)
    public final String author;

    @com.squareup.wire.ProtoField(tag = 3, type = Datatype.STRING)
    public final String description;

    @com.squareup.wire.ProtoField(tag = 4, type = Datatype.STRING)
    public final String path;

    @com.squareup.wire.ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer pages;

    /**
     * Tags 6 and 7 hold nested message objects rather than scalars and declare no Datatype. Their
     * contribution to equals and hashCode comes from those objects' own methods.
     */
    @com.squareup.wire.ProtoField(tag = 6)
    public final PageSummary attachment;

    @com.squareup.wire.ProtoField(tag = 7)
    public final VersionInfo metadata;

    @com.squareup.wire.ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer version;

    public Article(Builder builder) {
        this(builder.title, builder.author, builder.description, builder.path, builder.pages, builder.attachment, builder.metadata, builder.version);
        setBuilder(builder);
    }

    /**
     * @param title        = 1
     * @param author       = 2
     * @param description  = 3
     * @param path         = 4
     * @param pages        = 5
     * @param attachment   = 6
     * @param metadata     = 7
     * @param version      = 8
     */
    public Article(String title, String author, String description, String path, Integer pages, PageSummary attachment, VersionInfo metadata, Integer version) {
        this.title = title;
        this.author = author;
        this.description = description;
        this.path = path;
        this.pages = pages;
        this.attachment = attachment;
        this.metadata = metadata;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof Article)) return false;
        Article o = (Article)other;

        return equals(title, o.title)
                && equals(author, o.author)
                && equals(description, o.description)
                && equals(path, o.path)
                && equals(pages, o.pages)
                && equals(attachment, o.attachment)
                && equals(metadata, o.metadata)
                && equals(version, o.version);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        // With the cache at zero the hash is rebuilt. For example, pages = 3 with all else null
        // gives 3 after tag 5, then 111, 4107 and finally 151959 after tag 8, which is then
        // cached.
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (author != null ? author.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (path != null ? path.hashCode() : 0);
            result = result * 37 + (pages != null ? pages.hashCode() : 0);
            result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
            result = result * 37 + (metadata != null ? metadata.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Article> {

        public String title;
        public String author;
        public String description;
        public String path;
        public Integer pages;
        public PageSummary attachment;
        public VersionInfo metadata;
        public Integer version;

        public Builder() {
            super();
        }

        /**
         * A null orig leaves all eight fields null. Otherwise each is taken over by reference, so
         * the builder points at the same nested PageSummary and VersionInfo objects as orig.
         */
        public Builder(Article orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            this.title = orig.title;
            this.author = orig.author;
            this.description = orig.description;
            this.path = orig.path;
            this.pages = orig.pages;
            this.attachment = orig.attachment;
            this.metadata = orig.metadata;
            this.version = orig.version;
        }

        /**
         * Setters may be called in any order and each returns this for chaining. Passing null sets
         * the field back to unset.
         */
        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder attachment(PageSummary attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder pages(Integer pages) {
            this.pages = pages;
            return this;
        }

        public Builder author(String author) {
            this.author = author;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder metadata(VersionInfo metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * No required fields are checked here, so an Article can be built with every field null.
         */
        @Override
        public Article build() {
            return new Article(this);
        }
    }
}
