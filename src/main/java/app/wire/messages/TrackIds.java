/*
 * Pairs a REQUIRED key of type StatusResult with a repeated list of UINT64 ids in an immutable
 * Wire protobuf message. The nested Builder screens the list with checkForNulls, build() checks
 * that key is set, and the positional constructor passes the list through immutableCopyOf.
 */
package app.wire.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TrackIds extends Message {
    public static final List<Long> EMPTY_IDS = Collections.emptyList();
    /**
     * Each id is a UINT64 held in a signed Long, so values of 2^63 or more read back negative.
     */
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT64)
    public final List<Long> ids;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final StatusResult key;

    public static final class Builder extends Message.Builder<TrackIds> {
        public List<Long> ids;
        public StatusResult key;

        public Builder() {}

        public Builder(TrackIds message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.ids = copyOf(message.ids);
            }
        }

        public Builder key(StatusResult key) {
            this.key = key;
            return this;
        }

        public Builder ids(List<Long> ids) {
            this.ids = Builder.checkForNulls(ids);
            return this;
        }

        @Override
        public TrackIds build() {
            checkRequiredFields();
            return new TrackIds(this);
        }
    }

    public TrackIds(Builder builder) {
        this(builder.key, builder.ids);
        setBuilder(builder);
    }

    public TrackIds(StatusResult key, List<Long> ids) {
        this.key = key;
        this.ids = immutableCopyOf(ids);
    }

    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrackIds)) {
            return false;
        }
        TrackIds o2 = (TrackIds) o;
        if (equals(this.key, o2.key) && equals(this.ids, o2.ids)) {
            z = true;
        }
        return z;
    }

    /**
     * A null ids list contributes 1, the same as an empty list under the List hashCode contract;
     * with key null, either case gives 0 * 37 + 1 = 1.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((this.key != null ? this.key.hashCode() : 0) * 37) + (this.ids != null ? this.ids.hashCode() : 1);
        this.hashCode = result;
        return result;
    }
}
