/*
 * Carries a sign-up request body: sixteen string fields plus a free-form JsonElement, each mapped
 * to a JSON key by SerializedName. Callers fill it through the Builder from builder(), and Gson
 * converts it through the adapter returned by createTypeAdapter. The class is package-private, so
 * only code in this package builds or reads it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class SignUpData {

    /**
     * Returns a new AutoValue_SignUpData.GsonTypeAdapter bound to the given Gson.
     */
    static TypeAdapter<SignUpData> createTypeAdapter(Gson gson) {
        return new AutoValue_SignUpData.GsonTypeAdapter(gson);
    }

    public static Builder builder() {

        // Each call returns a separate SignUpDataValue.SignUpDataBuilder.
        return new SignUpDataValue.SignUpDataBuilder();
    }

    @SerializedName("appId")
    public abstract String getAppId();

    @SerializedName("locale")
    public abstract String getLocale();

    /**
     * timeDetail is a String like the other fields, so its format is set by whoever fills the
     * builder.
     */
    @SerializedName("timeDetail")
    public abstract String getTimeDetail();

    @SerializedName("sid")
    public abstract String getSid();

    @SerializedName("firstName")
    public abstract String getFirstName();

    @SerializedName("lastName")
    public abstract String getLastName();

    @SerializedName("email")
    public abstract String getEmail();

    @SerializedName("deviceId")
    public abstract String getDeviceId();

    @SerializedName("mobile")
    public abstract String getMobile();

    @SerializedName("country")
    public abstract String getCountry();

    @SerializedName("city")
    public abstract String getCity();

    @SerializedName("state")
    public abstract String getState();

    @SerializedName("zip")
    public abstract String getZip();

    @SerializedName("street1")
    public abstract String getStreet1();

    @SerializedName("street2")
    public abstract String getStreet2();

    @SerializedName("password")
    public abstract String getPassword();

    /**
     * Typed as a JsonElement, so it can hold any JSON value (object, array, primitive or
     * JsonNull). It is written under additionalInfo with no fixed schema.
     */
    @SerializedName("additionalInfo")
    public abstract com.google.gson.JsonElement getAdditionalInfo();


    public abstract static class Builder {

        public abstract Builder setAppId(String value);
        public abstract Builder setLocale(String value);
        public abstract Builder setTimeDetail(String value);
        public abstract Builder setSid(String value);
        public abstract Builder setFirstName(String value);
        public abstract Builder setLastName(String value);
        public abstract Builder setEmail(String value);
        public abstract Builder setDeviceId(String value);
        public abstract Builder setMobile(String value);
        public abstract Builder setCountry(String value);
        public abstract Builder setCity(String value);
        public abstract Builder setState(String value);
        public abstract Builder setZip(String value);
        public abstract Builder setStreet1(String value);
        public abstract Builder setStreet2(String value);
        public abstract Builder setPassword(String value);
        /**
         * Takes a JsonElement, so callers pass JSON that is already parsed rather than a string.
         */
        public abstract Builder setAdditionalInfo(com.google.gson.JsonElement object);

        public abstract SignUpData build();
    }
}
