/*
 * Value holder behind AccountParam that exposes ten nullable fields through final getters, with
 * equals, hashCode and toString all based on the values. Equality accepts any AccountParam and
 * compares through its getters. The hash mixes the same ten fields in the same order, so two equal
 * instances of this class get the same hash.
 */
package com.ralrerix.ushersdk;

final class AccountParamImpl extends AccountParam {
    private String city;
    private String country;
    private String email;
    private String firstName;
    private String lastName;
    private String state;
    private String street1;
    private String street2;
    private String zip;
    private com.google.gson.JsonElement extra;

    @Override
    public final String getCity() {
        return this.city;
    }

    @Override
    public final String getCountry() {
        return this.country;
    }

    @Override
    public final String getEmail() {
        return this.email;
    }

    @Override
    public final com.google.gson.JsonElement getExtra() {
        return this.extra;
    }

    @Override
    public final String getFirstName() {
        return this.firstName;
    }

    @Override
    public final String getLastName() {
        return this.lastName;
    }

    @Override
    public final String getState() {
        return this.state;
    }

    @Override
    public final String getStreet1() {
        return this.street1;
    }

    @Override
    public final String getStreet2() {
        return this.street2;
    }

    @Override
    public final String getZip() {
        return this.zip;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any AccountParam subtype is compared, not only this class, and only by getter values.
        // Two fields match when both are null or when equals holds.
        if (o instanceof AccountParam) {
            AccountParam that = (AccountParam) o;
            return (this.city == null ? that.getCity() == null : this.city.equals(that.getCity()))
                    && (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry()))
                    && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
                    && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
                    && (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
                    && (this.state == null ? that.getState() == null : this.state.equals(that.getState()))
                    && (this.street1 == null ? that.getStreet1() == null : this.street1.equals(that.getStreet1()))
                    && (this.street2 == null ? that.getStreet2() == null : this.street2.equals(that.getStreet2()))
                    && (this.zip == null ? that.getZip() == null : this.zip.equals(that.getZip()))
                    && (this.extra == null ? that.getExtra() == null : this.extra.equals(that.getExtra()));
        }
        // Null and objects that are not an AccountParam are never equal.
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0.
        // Example: with city "a" (hash 97) the first two steps give 1 * 1000003 = 1000003, then
        // 1000003 ^ 97 = 999970; int overflow in the later multiplications simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (city == null) ? 0 : city.hashCode();
        h$ *= 1000003;
        h$ ^= (country == null) ? 0 : country.hashCode();
        h$ *= 1000003;
        h$ ^= (email == null) ? 0 : email.hashCode();
        h$ *= 1000003;
        h$ ^= (firstName == null) ? 0 : firstName.hashCode();
        h$ *= 1000003;
        h$ ^= (lastName == null) ? 0 : lastName.hashCode();
        h$ *= 1000003;
        h$ ^= (state == null) ? 0 : state.hashCode();
        h$ *= 1000003;
        h$ ^= (street1 == null) ? 0 : street1.hashCode();
        h$ *= 1000003;
        h$ ^= (street2 == null) ? 0 : street2.hashCode();
        h$ *= 1000003;
        h$ ^= (zip == null) ? 0 : zip.hashCode();
        h$ *= 1000003;
        h$ ^= (extra == null) ? 0 : extra.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        // Null fields print as the text null, and every field, email and address included, appears
        // in the output.
        return "AccountParam{"
                + "city=" + city + ", "
                + "country=" + country + ", "
                + "email=" + email + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "state=" + state + ", "
                + "street1=" + street1 + ", "
                + "street2=" + street2 + ", "
                + "zip=" + zip + ", "
                + "extra=" + extra
                + "}";
    }

    static final class AccountParamBuilder extends Builder {
    }
}
