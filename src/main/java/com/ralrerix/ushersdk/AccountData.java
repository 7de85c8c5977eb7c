/*
 * Immutable account payload for JSON that adds request metadata to the profile fields: user id and
 * its type, device id, app id, locale and a "ts" timestamp. Instances come from the Builder; the
 * typeAdapter gives Gson a generated adapter for reading and writing them.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class AccountData {

    static TypeAdapter<AccountData> typeAdapter(Gson gson) {
        return new AutoValue_AccountData.GsonTypeAdapter(gson);
    }

    /**
     * Concrete builder is AccountDataBase.Builder; every setter returns it for chaining until
     * build().
     */
    public static Builder builder() {
        return new AccountDataBase.Builder();
    }

    @SerializedName(value = "email") public abstract String getEmail();

    @SerializedName(value = "zip") public abstract String getZip();

    @SerializedName(value = "lastName") public abstract String getLastName();

    @SerializedName(value = "country") public abstract String getCountry();

    @SerializedName(value = "city") public abstract String getCity();

    @SerializedName(value = "firstName") public abstract String getFirstName();

    @SerializedName(value = "street1") public abstract String getStreet1();

    @SerializedName(value = "street2") public abstract String getStreet2();

    @SerializedName(value = "state") public abstract String getState();

    @SerializedName(value = "userIdType") public abstract String getUserIdType();

    @SerializedName(value = "locale") public abstract String getLocale();

    @SerializedName(value = "userId") public abstract String getUserId();

    @SerializedName(value = "deviceId") public abstract String getDeviceId();

    @SerializedName(value = "uid") public abstract String getUid();

    @SerializedName(value = "appId") public abstract String getAppId();

    /**
     * Serialized under the short key "ts" and held as a primitive long, so it can never be null.
     */
    @SerializedName(value = "ts") public abstract long getTimestamp();

    /**
     * Raw JSON element, kept unparsed. The Builder below has no setter for it, so building through
     * the Builder does not set this property.
     */
    @SerializedName(value = "additionalInfo") public abstract JsonElement getAdditionalInfo();

    /**
     * Fluent builder for the profile and metadata properties; build() creates the immutable value.
     */
    public abstract static class Builder {
        public abstract Builder setEmail(String email);

        public abstract Builder setZip(String zip);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setCountry(String country);

        public abstract Builder setCity(String city);

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setStreet1(String street1);

        public abstract Builder setStreet2(String street2);

        public abstract Builder setState(String state);

        public abstract Builder setUserIdType(String userIdType);

        public abstract Builder setLocale(String locale);

        public abstract Builder setUserId(String userId);

        public abstract Builder setDeviceId(String deviceId);

        public abstract Builder setUid(String uid);

        public abstract Builder setAppId(String appId);

        /**
         * Takes the same long that is written under "ts".
         */
        public abstract Builder setTimestamp(long timestamp);

        public abstract AccountData build();
    }

}
