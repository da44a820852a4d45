/*
 * Holds one protobuf message with a required int32 at tag 1, an optional int32 at tag 2 and
 * optional bytes at tag 3. Values are set on the nested Builder, and build() checks the required
 * field before passing the builder to the message constructor, which copies the three values into
 * final fields. equals and hashCode cover the same fields in tag order, and the hash is cached
 * after it is first computed.
 */
package app.wire.messages;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;
import okio.ByteString;

public final class Chunk extends Message {
    /**
     * The constructors never fall back to these defaults, so an unset field stays null in the
     * built message.
     */
    public static final ByteString DEFAULT_CHUNKED_DATA = ByteString.EMPTY;
    public static final Integer DEFAULT_INDEX_OF_MAX = 0;
    public static final Integer DEFAULT_NUMBER_OF_CHUNKS = 0;
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString chunkedData;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer indexOfMax;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer numberOfChunks;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Chunk)) {
            return false;
        }
        Chunk chunk = (Chunk) obj;
        // True only if all three pairs match; the negated chain stops at the first difference.
        return !equals(this.indexOfMax, chunk.indexOfMax) || !equals(this.numberOfChunks, chunk.numberOfChunks) || !equals(this.chunkedData, chunk.chunkedData) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Zero marks the cache as empty, so a message whose hash comes out as zero recomputes it
        // on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.indexOfMax != null ? this.indexOfMax.hashCode() : 0;
        // Example: indexOfMax 1, numberOfChunks 2 and no chunkedData give (1*37 + 2)*37 + 0 =
        // 1443.
        hashCode = ((hashCode * 37) + (this.numberOfChunks != null ? this.numberOfChunks.hashCode() : 0)) * 37;
        hashCode += this.chunkedData != null ? this.chunkedData.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public Chunk(Integer INDEX_OF_MAX, Integer NUMBER_OF_CHUNKS, ByteString CHUNKED_DATA) {
        this.indexOfMax = INDEX_OF_MAX;
        this.numberOfChunks = NUMBER_OF_CHUNKS;
        this.chunkedData = CHUNKED_DATA;
    }

    public Chunk(Builder builder) {
        this(builder.indexOfMax, builder.numberOfChunks, builder.chunkedData);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<Chunk> {
        public Integer indexOfMax;
        public Integer numberOfChunks;
        public ByteString chunkedData;

        public Builder() {}

        public Builder chunkedData(ByteString chunkedData) {
            this.chunkedData = chunkedData;
            return this;
        }

        @Override
        public Chunk build() {
            // Fails if indexOfMax is unset; the other two fields may stay null.
            checkRequiredFields();
            return new Chunk(this);
        }

        public Builder numberOfChunks(Integer numberOfChunks) {
            this.numberOfChunks = numberOfChunks;
            return this;
        }

        public Builder indexOfMax(Integer indexOfMax) {
            this.indexOfMax = indexOfMax;
            return this;
        }

        public Builder(Chunk message) {
            super(message);
            if (message == null) {
                return;
            }
            indexOfMax = message.indexOfMax;
            numberOfChunks = message.numberOfChunks;
            chunkedData = message.chunkedData;
        }
    }
}
