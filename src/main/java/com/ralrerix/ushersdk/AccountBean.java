/*
 * Immutable account profile read from and written to JSON, built only through its Builder and
 * turned into JSON by the generated Gson adapter that typeAdapter returns. Each getter is tied to
 * a JSON key by @SerializedName, and AccountBeanGsonTypeAdapter builds instances through the same
 * Builder when it parses by hand.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

abstract class AccountBean {

    /**
     * Hands Gson the generated adapter that reads and writes every annotated property of this
     * class.
     */
    static TypeAdapter<AccountBean> typeAdapter(Gson gson) {
        return new AutoValue_AccountBean.GsonTypeAdapter(gson);
    }

    /**
     * Returns a concrete builder from AccountBase. Callers set the properties they need and then
     * call build(); this is the route the hand-written parser uses.
     */
    public static Builder builder() {
        return new AccountBase.AccountBaseBuilder();
    }

    @SerializedName(value = "city") abstract String getCity();

    @SerializedName(value = "country") abstract String getCountry();

    @SerializedName(value = "email") abstract String getEmail();

    /**
     * Boxed Boolean, so a value set to null stays apart from false; the hand parser always passes
     * a primitive here.
     */
    @SerializedName(value = "emailVerified") abstract Boolean getEmailVerified();

    /**
     * Free-form extra data whose values keep the plain Java types Gson gives them.
     */
    @SerializedName(value = "additionalInfo") abstract Map<String, Object> getAdditionalInfo();

    @SerializedName(value = "firstName") abstract String getFirstName();

    @SerializedName(value = "lastName") abstract String getLastName();

    @SerializedName(value = "mobile") abstract String getMobile();

    @SerializedName(value = "mobileVerified") abstract Boolean getMobileVerified();

    @SerializedName(value = "state") abstract String getState();

    @SerializedName(value = "street1") abstract String getStreet1();

    @SerializedName(value = "street2") abstract String getStreet2();

    @SerializedName(value = "uid") abstract String getUid();

    /**
     * Nested settings object; the fallback parser always stores null here.
     */
    @SerializedName(value = "userSetting") abstract UserSettingsBean getUserSetting();

    @SerializedName(value = "zip") abstract String getZip();

    /**
     * Each setter returns the builder for chaining; build() yields the immutable AccountBean.
     */
    public abstract static class Builder {
        public abstract Builder setCity(String city);

        public abstract Builder setCountry(String country);

        public abstract Builder setEmail(String email);

        public abstract Builder setEmailVerified(Boolean emailVerified);

        public abstract Builder setAdditionalInfo(Map<String, Object> additionalInfo);

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setMobile(String mobile);

        public abstract Builder setMobileVerified(Boolean mobileVerified);

        public abstract Builder setState(String state);

        public abstract Builder setStreet1(String street1);

        public abstract Builder setStreet2(String street2);

        public abstract Builder setUid(String uid);

        public abstract Builder setUserSetting(UserSettingsBean userSetting);

        public abstract Builder setZip(String zip);

        public abstract AccountBean build();
    }

}
