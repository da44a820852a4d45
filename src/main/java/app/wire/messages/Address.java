/*
 * Holds seven optional text fields of a contact and postal record as an immutable Wire protobuf
 * message, tagged 1 to 7 in declaration order. Values are gathered in the nested mutable Builder
 * through chained setters or its public fields. build() hands the builder to the constructor,
 * which assigns each field and then passes the builder to the base Message. Equality compares all
 * seven fields, and the hash combines them in the same order and caches the result in the
 * inherited hashCode field.
 */
package app.wire.messages;

import com.squareup.wire.Message;

public final class Address extends Message {

    /**
     * These defaults are only published constants. Neither constructor applies them, so a field
     * left unset in the builder stays null in the message.
     */
    public static final String DEFAULT_FIRST_NAME = "";
    public static final String DEFAULT_LAST_NAME = "";
    public static final String DEFAULT_EMAIL = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_STREET = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_POSTCODE = "";

    @com.squareup.wire.ProtoField(tag = 1, type = Datatype.STRING)
    public final String firstName;

    @com.squareup.wire.ProtoField(tag = 2, type = Datatype.STRING)
    public final String lastName;

    @com.squareup.wire.ProtoField(tag = 3, type = Datatype.STRING)
    public final String email;

    @com.squareup.wire.ProtoField(tag = 4, type = Datatype.STRING)
    public final String phone;

    @com.squareup.wire.ProtoField(tag = 5, type = Datatype.STRING)
    public final String street;

    @com.squareup.wire.ProtoField(tag = 6, type = Datatype.STRING)
    public final String city;

    @com.squareup.wire.ProtoField(tag = 7, type = Datatype.STRING)
    public final String postcode;

    /**
     * Delegates to the field-by-field constructor first so every final field is assigned, then
     * passes the builder to the base class through setBuilder.
     */
    public Address(Builder builder) {
        this(builder.firstName, builder.lastName, builder.email, builder.phone, builder.street, builder.city, builder.postcode);
        setBuilder(builder);
    }

    /**
     * @param firstName    = 1
     * @param lastName     = 2
     * @param email        = 3
     * @param phone        = 4
     * @param street       = 5
     * @param city         = 6
     * @param postcode     = 7
     */
    public Address(String firstName, String lastName, String email, String phone, String street, String city, String postcode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.street = street;
        this.city = city;
        this.postcode = postcode;
    }

    @Override
    public boolean equals(Object other) {

        // Identity short-circuits. Any non-Address, including null, fails the instanceof check,
        // and the remaining fields are compared in tag order with the inherited two-argument
        // equals helper.
        if (other == this) return true;
        if (!(other instanceof Address)) return false;
        Address o = (Address)other;

        return equals(firstName, o.firstName)
                && equals(lastName, o.lastName)
                && equals(email, o.email)
                && equals(phone, o.phone)
                && equals(street, o.street)
                && equals(city, o.city)
                && equals(postcode, o.postcode);
    }

    @Override
    public int hashCode() {

        int result = hashCode;

        // Zero marks the cache as empty, so a message whose hash really comes to zero, such as one
        // with all seven fields null, recomputes it on each call.
        if (result == 0) {
            result = firstName != null ? firstName.hashCode() : 0;
            // Each step multiplies the running value by 37 before adding the next field, so field
            // order matters and int overflow simply wraps. A null field adds 0.
            result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (street != null ? street.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (postcode != null ? postcode.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Address> {

        public String firstName;
        public String lastName;
        public String email;
        public String phone;
        public String street;
        public String city;
        public String postcode;

        public Builder() {
            super();
        }

        /**
         * A null orig leaves every field null, as the no-argument constructor does. Otherwise the
         * seven values are taken over by reference.
         */
        public Builder(Address orig) {
            super(orig);

            if (orig == null) {
                return;
            }
            this.firstName = orig.firstName;
            this.lastName = orig.lastName;
            this.email = orig.email;
            this.phone = orig.phone;
            this.street = orig.street;
            this.city = orig.city;
            this.postcode = orig.postcode;
        }

        public Builder postcode(String postcode) {
            this.postcode = postcode;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Each call creates a new Address from the builder's current values, so the builder can be
         * changed and built again without touching earlier results.
         */
        @Override
        public Address build() {
            return new Address(this);
        }
    }
}
