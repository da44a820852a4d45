/*
 * Defines a Wire protobuf message of eight fields, plus its Builder. Tags 1 to 5 (name, rank,
 * address, city, region) are REQUIRED and tags 6 to 8 (postalCode, age, email) are optional.
 * Values set on the Builder pass through build(), which checks only the five required fields, then
 * the Builder constructor, then the positional constructor. equals compares all eight fields, and
 * hashCode folds them in the same order and caches the result.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class RecordMessage extends Message {

    /**
     * The constructors and the Builder never read these constants, so an unset field is null, not
     * its default. DEFAULT_AGE is the same Integer instance as DEFAULT_RANK.
     */
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_POSTAL_CODE = "";
    public static final String DEFAULT_EMAIL = "";
    public static final Integer DEFAULT_RANK = 0;
    public static final Integer DEFAULT_AGE = DEFAULT_RANK;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer rank;

    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String address;

    @ProtoField(tag = 4, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String city;

    @ProtoField(tag = 5, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String postalCode;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer age;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String email;

    /**
     * Parameters are positional in tag order: s name, n rank, s2 address, s3 city, s4 region, s5
     * postalCode, n2 age, s6 email. Six of them are Strings, so swapped arguments still compile;
     * the named Builder setters avoid relying on position.
     */
    public RecordMessage(String s, Integer n, String s2, String s3, String s4, String s5, Integer n2,
            String s6) {
        this.name = s;
        this.rank = n;
        this.address = s2;
        this.city = s3;
        this.region = s4;
        this.postalCode = s5;
        this.age = n2;
        this.email = s6;
    }

    public RecordMessage(Builder b) {
        this(b.name, b.rank, b.address, b.city, b.region, b.postalCode, b.age, b.email);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecordMessage)) {
            return false;
        }
        RecordMessage that = (RecordMessage) o;
        return equals(name, that.name) && equals(rank, that.rank) && equals(address, that.address)
                && equals(city, that.city) && equals(region, that.region)
                && equals(postalCode, that.postalCode) && equals(age, that.age)
                && equals(email, that.email);
    }

    @Override
    public int hashCode() {
        int i = hashCode;
        // Each step multiplies by 37 and adds the next field's hash, with null as 0, in the same
        // order as equals. Example: name "a" (97), rank 1 and everything else null give 97, then
        // 97*37+1=3590, then six more multiplications by 37 with nothing added, wrapping on int
        // overflow.
        if (i == 0) {
            i = name != null ? name.hashCode() : 0;
            i = i * 37 + (rank != null ? rank.hashCode() : 0);
            i = i * 37 + (address != null ? address.hashCode() : 0);
            i = i * 37 + (city != null ? city.hashCode() : 0);
            i = i * 37 + (region != null ? region.hashCode() : 0);
            i = i * 37 + (postalCode != null ? postalCode.hashCode() : 0);
            i = i * 37 + (age != null ? age.hashCode() : 0);
            i = i * 37 + (email != null ? email.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RecordMessage> {

        public String name;
        public Integer rank;
        public String address;
        public String city;
        public String region;
        public String postalCode;
        public Integer age;
        public String email;

        public Builder() {
        }

        /**
         * A null message leaves every Builder field null, just like the no-argument constructor.
         */
        public Builder(RecordMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            name = message.name;
            rank = message.rank;
            address = message.address;
            city = message.city;
            region = message.region;
            postalCode = message.postalCode;
            age = message.age;
            email = message.email;
        }

        @Override
        public RecordMessage build() {
            // Only name, rank, address, city and region are checked; postalCode, age and email may
            // remain null.
            checkRequiredFields();
            return new RecordMessage(this);
        }

        public Builder name(String s) {
            this.name = s;
            return this;
        }

        public Builder rank(Integer n) {
            this.rank = n;
            return this;
        }

        public Builder address(String s) {
            this.address = s;
            return this;
        }

        public Builder city(String s) {
            this.city = s;
            return this;
        }

        public Builder region(String s) {
            this.region = s;
            return this;
        }

        public Builder postalCode(String s) {
            this.postalCode = s;
            return this;
        }

        public Builder age(Integer n) {
            this.age = n;
            return this;
        }

        public Builder email(String s) {
            this.email = s;
            return this;
        }
    }
}
