/*
 * Wire message with a required title, a repeated list of BundleEntry items, and an optional
 * description and payload under tags 1 to 4. The builder collects fields through chained setters.
 * build() checks the required title and passes the builder to the constructor, which stores the
 * list through Message.immutableCopyOf. Equality compares all four fields in tag order and stops
 * at the first mismatch. The hash folds them in the same order and is cached after the first
 * non-zero result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class EntryBundle extends Message {

    /**
     * The constructor does not fall back to these DEFAULT_ values, so a description or payload
     * left unset in the builder stays null in the built message.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final List<BundleEntry> DEFAULT_ENTRIES = Collections.emptyList();
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(label = Message.Label.REPEATED, messageType = BundleEntry.class, tag = 2)
    public final List<BundleEntry> entries;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String description;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public EntryBundle(String title, List<BundleEntry> entries, String description, ByteString payload) {
        this.title = title;
        // Only the list goes through Message.immutableCopyOf; the three scalar fields keep the
        // references passed in. Strings and ByteString are immutable, so sharing them carries no
        // later changes across.
        this.entries = Message.immutableCopyOf(entries);
        this.description = description;
        this.payload = payload;
    }

    public EntryBundle(Builder builder) {
        this(builder.title, builder.entries, builder.description, builder.payload);
        this.setBuilder(builder);
    }

    public boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof EntryBundle)) {
            return false;
        } else {
            EntryBundle other = (EntryBundle)object;
            return !this.equals(this.title, other.title)?false:(!this.equals(this.entries, other.entries)?false:(!this.equals(this.description, other.description)?false:this.equals(this.payload, other.payload)));
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            int hashCode1 = 0;
            int titlePart = 0;
            // an absent repeated field hashes to 1
            int entriesPart = 1;
            int descriptionPart = 0;
            // Despite the per-field names, each stage adds the next field's hash to the running
            // total and multiplies by 37. For title "a" (97), an empty list (1) and no description
            // or payload: 97*37=3589, then (3589+1)*37=132830, then 132830*37=4914710, which is
            // the final hash.
            titlePart = (this.title != null?this.title.hashCode():0) * 37;
            if(this.entries != null) {
                entriesPart = this.entries.hashCode();
            }

            entriesPart = (titlePart + entriesPart) * 37;
            if(this.description != null) {
                descriptionPart = this.description.hashCode();
            }

            descriptionPart = (entriesPart + descriptionPart) * 37;
            if(this.payload != null) {
                hashCode1 = this.payload.hashCode();
            }

            hashCode = descriptionPart + hashCode1;
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public static final class Builder extends Message.Builder<EntryBundle> {
        public String title;
        public List<BundleEntry> entries;
        public String description;
        public ByteString payload;

        public Builder() {
        }

        public Builder(EntryBundle message) {
            super(message);
            if(message != null) {
                this.title = message.title;
                this.entries = Message.copyOf(message.entries);
                this.description = message.description;
                this.payload = message.payload;
            }

        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder entries(List<BundleEntry> entries) {
            // Null elements are checked here. title(), description() and payload() accept any
            // value, including null.
            this.entries = Message.Builder.checkForNulls(entries);
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public EntryBundle build() {
            // Fails when title, the only required field, is null; entries, description and payload
            // may be left unset.
            checkRequiredFields();
            return new EntryBundle(this);
        }
    }
}
