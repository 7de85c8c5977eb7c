/*
 * Holds one immutable account record of seventeen values: nine optional contact and address
 * strings, six required identifier strings, a long timestamp and an optional JsonElement of extra
 * data. The constructor rejects null for each of the six required strings. The nested Builder
 * collects values one setter at a time, and its build call reports every unset required property
 * in a single IllegalStateException before it constructs AutoValue_AccountData. The final getters,
 * together with equals, hashCode and toString, give value semantics over all seventeen values, so
 * two records are equal when every value matches.
 */
package com.ralrerix.ushersdk;

/**
 * Account data value; userIdType, locale, userId, deviceId, uid, appId and ts are required.
 */
abstract class AccountDataBase extends AccountData {
    /**
     * The nine fields from email to state are optional and may hold null, so equals, hashCode and
     * toString each guard them for that case.
     */
    private final String email;
    private final String zip;
    private final String lastName;
    private final String country;
    private final String city;
    private final String firstName;
    private final String street1;
    private final String street2;
    private final String state;
    /**
     * The six fields from userIdType to appId are never null once constructed, which lets equals
     * and hashCode call their methods without a null check.
     */
    private final String userIdType;
    private final String locale;
    private final String userId;
    private final String deviceId;
    private final String uid;
    private final String appId;
    /**
     * Primitive, so a record always carries a timestamp; the builder uses a boxed Long instead to
     * track whether one was set.
     */
    private final long timestamp;
    /**
     * Optional free-form JSON; null is allowed and counts as equal only to another null.
     */
    private final com.google.gson.JsonElement additionalInfo;

    /**
     * Assigns the optional values as given and checks each required string in declaration order.
     * If both userIdType and appId are null, the message names only userIdType, because it is the
     * first one found.
     */
    AccountDataBase(String email, String zip, String lastName, String country, String city, String firstName,
            String street1, String street2, String state, String userIdType, String locale, String userId,
            String deviceId, String uid, String appId, long timestamp, com.google.gson.JsonElement additionalInfo) {
        this.email = email;
        this.zip = zip;
        this.lastName = lastName;
        this.country = country;
        this.city = city;
        this.firstName = firstName;
        this.street1 = street1;
        this.street2 = street2;
        this.state = state;
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        }
        this.userIdType = userIdType;
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (deviceId == null) {
            throw new NullPointerException("Null deviceId");
        }
        this.deviceId = deviceId;
        if (uid == null) {
            throw new NullPointerException("Null uid");
        }
        this.uid = uid;
        if (appId == null) {
            throw new NullPointerException("Null appId");
        }
        this.appId = appId;
        // A long cannot be null, so there is nothing to check here, and zero is accepted like any
        // other value.
        this.timestamp = timestamp;
        this.additionalInfo = additionalInfo;
    }

    @Override
    @com.google.gson.annotations.SerializedName("email")
    public final String getEmail() {
        return email;
    }

    @Override
    @com.google.gson.annotations.SerializedName("zip")
    public final String getZip() {
        return zip;
    }

    @Override
    @com.google.gson.annotations.SerializedName("lastName")
    public final String getLastName() {
        return lastName;
    }

    @Override
    @com.google.gson.annotations.SerializedName("country")
    public final String getCountry() {
        return country;
    }

    @Override
    @com.google.gson.annotations.SerializedName("city")
    public final String getCity() {
        return city;
    }

    /**
     * Accepts any AccountData, not only this class, and compares through the other object's
     * getters, so a different AccountData implementation holding the same seventeen values is
     * equal. Optional values match when both are null or when equals holds. Required strings are
     * compared directly because this side is never null, and timestamps are compared with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // This check also rejects null, because instanceof is false for null.
        if (!(o instanceof AccountData)) {
            return false;
        }
        AccountData that = (AccountData) o;
        return (email == null ? that.getEmail() == null : email.equals(that.getEmail()))
                && (zip == null ? that.getZip() == null : zip.equals(that.getZip()))
                && (lastName == null ? that.getLastName() == null : lastName.equals(that.getLastName()))
                && (country == null ? that.getCountry() == null : country.equals(that.getCountry()))
                && (city == null ? that.getCity() == null : city.equals(that.getCity()))
                && (firstName == null ? that.getFirstName() == null : firstName.equals(that.getFirstName()))
                && (street1 == null ? that.getStreet1() == null : street1.equals(that.getStreet1()))
                && (street2 == null ? that.getStreet2() == null : street2.equals(that.getStreet2()))
                && (state == null ? that.getState() == null : state.equals(that.getState()))
                && userIdType.equals(that.getUserIdType())
                && locale.equals(that.getLocale())
                && userId.equals(that.getUserId())
                && deviceId.equals(that.getDeviceId())
                && uid.equals(that.getUid())
                && appId.equals(that.getAppId())
                && timestamp == that.getTimestamp()
                && (additionalInfo == null ? that.getAdditionalInfo() == null
                        : additionalInfo.equals(that.getAdditionalInfo()));
    }

    @Override
    @com.google.gson.annotations.SerializedName("firstName")
    public final String getFirstName() {
        return firstName;
    }

    @Override
    @com.google.gson.annotations.SerializedName("street1")
    public final String getStreet1() {
        return street1;
    }

    @Override
    @com.google.gson.annotations.SerializedName("street2")
    public final String getStreet2() {
        return street2;
    }

    /**
     * Combines the fields in the same order as equals: the running value is multiplied by 1000003
     * and then XOR-ed with each field's hash, using 0 for a null optional field, and int overflow
     * wraps silently. Starting from h = 1, the first step gives 1 * 1000003 = 1000003. That value
     * is then XOR-ed with the email hash, or left unchanged when email is null. Equal records hash
     * the same values, so they get equal hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (email == null) ? 0 : email.hashCode();
        h *= 1000003;
        h ^= (zip == null) ? 0 : zip.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (street1 == null) ? 0 : street1.hashCode();
        h *= 1000003;
        h ^= (street2 == null) ? 0 : street2.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= userIdType.hashCode();
        h *= 1000003;
        h ^= locale.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= uid.hashCode();
        h *= 1000003;
        h ^= appId.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half onto its low half. For
        // timestamp 1 the result is 1, and for 4294967296 (2^32) the result is also 1.
        h ^= (int) (timestamp ^ (timestamp >>> 32));
        h *= 1000003;
        h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
        return h;
    }

    @Override
    @com.google.gson.annotations.SerializedName("state")
    public final String getState() {
        return state;
    }

    @Override
    @com.google.gson.annotations.SerializedName("userIdType")
    public final String getUserIdType() {
        return userIdType;
    }

    @Override
    @com.google.gson.annotations.SerializedName("locale")
    public final String getLocale() {
        return locale;
    }

    @Override
    @com.google.gson.annotations.SerializedName("userId")
    public final String getUserId() {
        return userId;
    }

    @Override
    @com.google.gson.annotations.SerializedName("deviceId")
    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    @com.google.gson.annotations.SerializedName("uid")
    public final String getUid() {
        return uid;
    }

    @Override
    @com.google.gson.annotations.SerializedName("appId")
    public final String getAppId() {
        return appId;
    }

    /**
     * The JSON name declared here is ts, not timestamp, and toString and the builder's
     * missing-property message use the same short label.
     */
    @Override
    @com.google.gson.annotations.SerializedName("ts")
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    @com.google.gson.annotations.SerializedName("additionalInfo")
    public final com.google.gson.JsonElement getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Prints every value in field order, with null shown as null, timestamp labelled ts and
     * additionalInfo labelled extra.
     */
    @Override
    public String toString() {
        return "AccountData{email=" + email + ", zip=" + zip + ", lastName=" + lastName + ", country=" + country
                + ", city=" + city + ", firstName=" + firstName + ", street1=" + street1 + ", street2=" + street2
                + ", state=" + state + ", userIdType=" + userIdType + ", locale=" + locale + ", userId=" + userId
                + ", deviceId=" + deviceId + ", uid=" + uid + ", appId=" + appId + ", ts=" + timestamp
                + ", extra=" + additionalInfo + "}";
    }

    /**
     * Mutable collector for the same values, whose fields all start null and can be set in any
     * order. Setters for required strings throw NullPointerException at once on null, so the error
     * points at the call that passed it. Setters for optional strings accept null and can clear an
     * earlier value. Each setter returns this, so calls can be chained and end in build.
     */
    static final class Builder extends AccountData.Builder {
        private String email;
        private String zip;
        private String lastName;
        private String country;
        private String city;
        private String firstName;
        private String street1;
        private String street2;
        private String state;
        private String userIdType;
        private String locale;
        private String userId;
        private String deviceId;
        private String uid;
        private String appId;
        /**
         * Boxed so that null can mean the timestamp was never set; build treats that case as
         * missing even though the record itself stores a primitive.
         */
        private Long timestamp;
        private com.google.gson.JsonElement additionalInfo;

        /**
         * Takes a primitive, so once this is called the timestamp can no longer be null; any value
         * is accepted, including zero or a negative one.
         */
        @Override
        public final AccountData.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final AccountData.Builder setAppId(String appId) {
            if (appId == null) {
                throw new NullPointerException("Null appId");
            }
            this.appId = appId;
            return this;
        }

        @Override
        public final AccountData build() {
            // Collects the names of unset required properties, each with a leading space, so the
            // exception text reads as a space-separated list after the colon. For example, if only
            // locale and the timestamp were never set, the message is Missing required properties:
            // locale ts.
            String missing = "";
            if (userIdType == null) {
                missing += " userIdType";
            }
            if (locale == null) {
                missing += " locale";
            }
            if (userId == null) {
                missing += " userId";
            }
            if (deviceId == null) {
                missing += " deviceId";
            }
            if (uid == null) {
                missing += " uid";
            }
            if (appId == null) {
                missing += " appId";
            }
            if (timestamp == null) {
                missing += " ts";
            }
            // Construction goes ahead only when all seven required values are present, and the
            // optional values may all still be null at that point.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The timestamp Long is unboxed here, which cannot fail because the check above has
            // already ruled out null.
            return new AutoValue_AccountData(email, zip, lastName, country, city, firstName, street1, street2,
                    state, userIdType, locale, userId, deviceId, uid, appId, timestamp, additionalInfo);
        }

        /**
         * Optional setters like this one store null as given, which overwrites any earlier value.
         */
        @Override
        public final AccountData.Builder setCity(String city) {
            this.city = city;
            return this;
        }

        @Override
        public final AccountData.Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public final AccountData.Builder setDeviceId(String deviceId) {
            if (deviceId == null) {
                throw new NullPointerException("Null deviceId");
            }
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public final AccountData.Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        @Override
        public final AccountData.Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        @Override
        public final AccountData.Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        @Override
        public final AccountData.Builder setLocale(String locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final AccountData.Builder setState(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final AccountData.Builder setStreet1(String street1) {
            this.street1 = street1;
            return this;
        }

        @Override
        public final AccountData.Builder setStreet2(String street2) {
            this.street2 = street2;
            return this;
        }

        @Override
        public final AccountData.Builder setUid(String uid) {
            if (uid == null) {
                throw new NullPointerException("Null uid");
            }
            this.uid = uid;
            return this;
        }

        @Override
        public final AccountData.Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public final AccountData.Builder setUserIdType(String userIdType) {
            if (userIdType == null) {
                throw new NullPointerException("Null userIdType");
            }
            this.userIdType = userIdType;
            return this;
        }

        @Override
        public final AccountData.Builder setZip(String zip) {
            this.zip = zip;
            return this;
        }
    }
}
