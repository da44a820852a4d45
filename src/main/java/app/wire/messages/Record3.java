/*
 * Holds a record with a required name and age and optional width and height as an immutable Wire
 * protobuf message, tags 1 to 4. The Builder is the path that checks the required labels: build()
 * runs checkRequiredFields before constructing. The public four-argument constructor assigns
 * whatever it is given, nulls included. Equality and the cached hash cover all four fields in tag
 * order.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Record3 extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_AGE = 0;
    /**
     * DEFAULT_MIN_AGE and DEFAULT_MAX_AGE chain back to DEFAULT_AGE, so all three are the same
     * boxed 0. Width and height declare no default.
     */
    public static final Integer DEFAULT_MIN_AGE = DEFAULT_AGE;
    public static final Integer DEFAULT_MAX_AGE = DEFAULT_MIN_AGE;

    /**
     * The REQUIRED label is what checkRequiredFields in the builder inspects. The direct
     * constructor does not consult it, so a message made that way can still hold a null name.
     */
    @com.squareup.wire.ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;

    @com.squareup.wire.ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer age;

    @com.squareup.wire.ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer width;

    @com.squareup.wire.ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer height;

    public Record3(Builder builder) {
        this(builder.name, builder.age, builder.width, builder.height);
        setBuilder(builder);
    }

    /**
     * @param name         = 1
     * @param age          = 2
     * @param width        = 3
     * @param height       = 4
     */
    public Record3(String name, Integer age, Integer width, Integer height) {
        this.name = name;
        this.age = age;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {

        if (other == this) return true;
        if (!(other instanceof Record3)) return false;
        Record3 o = (Record3)other;

        return equals(name, o.name)
                && equals(age, o.age)
                && equals(width, o.width)
                && equals(height, o.height);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        // Example: name null, age 30, width and height null give 30 after tag 2, then 30*37 = 1110
        // and 1110*37 = 41070, which is cached.
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (age != null ? age.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    /**
     * The builder is named Builder while the message is Record3. Its fields are public, so
     * they can be set directly as well as through the setters.
     */
    public static final class Builder extends Message.Builder<Record3> {

        public String name;
        public Integer age;
        public Integer width;
        public Integer height;

        public Builder() {
            super();
        }

        public Builder(Record3 orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            this.name = orig.name;
            this.age = orig.age;
            this.width = orig.width;
            this.height = orig.height;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder age(Integer age) {
            this.age = age;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Record3 build() {
            // Runs before the constructor, so the required name and age are checked while the
            // values are still only in the builder and before any Record3 is created.
            checkRequiredFields();
            return new Record3(this);
        }
    }
}
