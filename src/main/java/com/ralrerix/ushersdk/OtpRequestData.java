/*
 * Describes the JSON body of an OTP request as an immutable value with a builder. The
 * SerializedName on each getter gives the key that the Gson adapter from typeAdapter reads and
 * writes. Callers get a Builder from builder(), set the fields in any order and call build.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class OtpRequestData {

    /**
     * Returns the generated Gson adapter for this type and hands it the Gson instance it will use.
     * Register it with Gson so serialization uses the keys in the SerializedName annotations
     * rather than the getter names.
     */
    static TypeAdapter<OtpRequestData> typeAdapter(Gson gson) {
        return new AutoValue_OtpRequestData.GsonTypeAdapter(gson);
    }

    @SerializedName("userId")
    public abstract String getUserId();

    @SerializedName("userIdType")
    public abstract String getUserIdType();

    @SerializedName("appId")
    public abstract String getAppId();

    @SerializedName("uid")
    public abstract String getUid();

    /**
     * The timestamp is a boxed Long, so unlike a primitive long it can hold null.
     */
    @SerializedName("ts")
    public abstract Long getTs();

    @SerializedName("deviceId")
    public abstract String getDeviceId();

    @SerializedName("locale")
    public abstract String getLocale();

    @SerializedName("purpose")
    public abstract String getPurpose();

    @SerializedName("recipient")
    public abstract String getRecipient();

    @SerializedName("recipientType")
    public abstract String getRecipientType();

    /**
     * Returns the concrete builder from AbstractOtpRequestData; each call starts a new, empty
     * builder.
     */
    public static Builder builder() {
        return new AbstractOtpRequestData.OtpRequestDataBuilder();
    }

    /**
     * Every setter returns the builder, so calls can be chained before build produces the value.
     */
    public static abstract class Builder {
        public abstract OtpRequestData.Builder setUserId(String value);

        public abstract OtpRequestData.Builder setUserIdType(String value);

        public abstract OtpRequestData.Builder setAppId(String value);

        public abstract OtpRequestData.Builder setUid(String value);

        public abstract OtpRequestData.Builder setTs(Long value);

        public abstract OtpRequestData.Builder setDeviceId(String value);

        public abstract OtpRequestData.Builder setLocale(String value);

        public abstract OtpRequestData.Builder setRecipient(String value);

        public abstract OtpRequestData.Builder setRecipientType(String value);

        public abstract OtpRequestData.Builder setPurpose(String value);

        public abstract OtpRequestData build();
    }
}
