/*
 * Abstract value of eight strings, each getter tagged with the JSON key Gson uses for it.
 * typeAdapter returns the AutoValue-generated Gson adapter, and builder returns the
 * ContactDataImpl builder, whose setters fill the fields before build.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class ContactData {
    /**
     * Gson uses this adapter only if it is registered, for example through a type adapter factory.
     */
    static TypeAdapter<ContactData> typeAdapter(Gson gson) {
        return new AutoValue_ContactData.GsonTypeAdapter(gson);
    }

    public static ContactData.Builder builder() {
        return new ContactDataImpl.Builder();
    }

    /**
     * The SerializedName values are the JSON property names. Renaming a getter keeps the wire
     * format, while editing an annotation changes it.
     */
    @SerializedName("userIdType")
    public abstract String getUserIdType();

    @SerializedName("locale")
    public abstract String getLocale();

    @SerializedName("userId")
    public abstract String getUserId();

    @SerializedName("deviceId")
    public abstract String getDeviceId();

    @SerializedName("uid")
    public abstract String getUid();

    @SerializedName("appId")
    public abstract String getAppId();

    @SerializedName("sid")
    public abstract String getSid();

    @SerializedName("mobile")
    public abstract String getMobile();

    public abstract static class Builder {

        public abstract ContactData.Builder setUserIdType(String userIdType);

        public abstract ContactData.Builder setLocale(String locale);

        public abstract ContactData.Builder setUserId(String userId);

        public abstract ContactData.Builder setDeviceId(String deviceId);

        public abstract ContactData.Builder setUid(String uid);

        public abstract ContactData.Builder setAppId(String appId);

        public abstract ContactData.Builder setSid(String sid);

        public abstract ContactData.Builder setMobile(String mobile);

        /**
         * Returns the finished value once the needed setters have been called.
         */
        public abstract ContactData build();
    }
}
